<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
<!-- ${tableComment} -->
<mapper namespace="${packageName}.mapper.${className}Mapper">

    <resultMap id="${className}Map" type="${packageName}.entity.${className}">
<#list attrs as attr>
        <result column="${attr.sqlName}" property="${attr.name}" jdbcType="${attr.sqlType?upper_case}"/><!-- ${attr.comment} -->
</#list>
    </resultMap>

    <select id="selectById" parameterType="java.lang.Integer" resultMap="${className}Map">
        select * from ${tableName} where id = #{id}
    </select>

    <select id="selectAll" resultMap="${className}Map">
        select * from ${tableName}
    </select>

    <insert id="insert" parameterType="${packageName}.entity.${className}" useGeneratedKeys="true" keyProperty="id">
        insert into ${tableName}
        <trim prefix="(" suffix=")" suffixOverrides=",">
<#list attrs as attr><#if attr.sqlName != "id">
            ${attr.sqlName},
</#if></#list>
        </trim>
        <trim prefix="values (" suffix=")" suffixOverrides=",">
<#list attrs as attr><#if attr.sqlName != "id">
            #{${attr.name},jdbcType=${attr.sqlType?upper_case}},
</#if></#list>
        </trim>
    </insert>

    <update id="update" parameterType="${packageName}.entity.${className}">
        update ${tableName}
        <set>
<#list attrs as attr><#if attr.sqlName != "id">
            ${attr.sqlName} = #{${attr.name},jdbcType=${attr.sqlType?upper_case}},
</#if></#list>
        </set>
        where id = #{id}
    </update>

    <delete id="deleteById" parameterType="java.lang.Integer">
        delete from ${tableName} where id = #{id}
    </delete>
</mapper>
