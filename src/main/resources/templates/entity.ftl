package ${packageName}.entity;
<#if isUtil == "true">

import java.util.Date;
</#if>

/**
 * ${tableComment}
 *
 * @author ${coder}
 * @date ${date}
 */
public class ${className} {
<#list attrs as attr>

    /** ${attr.comment} */
    private ${attr.type} ${attr.name};
</#list>
<#list attrs as attr>

    public ${attr.type} get${attr.name?cap_first}() {
        return ${attr.name};
    }

    public void set${attr.name?cap_first}(${attr.type} ${attr.name}) {
        this.${attr.name} = ${attr.name};
    }
</#list>
}
