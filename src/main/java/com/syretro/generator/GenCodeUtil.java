/*
 * Runs every code generator for one table in a fixed order, passing each the same package, table
 * and entity names; constructing a generator is the whole call, and nothing is kept afterwards.
 */
package com.syretro.generator;

/**
 * 一键生成：实体、Mapper、Mapper.xml、Service、Controller、JSP页面，并添加权限菜单
 */
public class GenCodeUtil {

    /**
     * @param args 包名 数据表名称 实体名称，例如 com.syretro.test t_user User
     */
    public static void main(String[] args) {
        // Fewer than three arguments fail here, before any file is written.
        String packageName = args[0];
        String tableName = args[1];
        String entityName = args[2];
        new GenEntityUtil(packageName, tableName, entityName);
        new GenMapperUtil(packageName, tableName, entityName);
        new GenMapperXmlUtil(packageName, tableName, entityName);
        new GenServiceUtil(packageName, tableName, entityName);
        new GenControllerUtil(packageName, tableName, entityName);
        new GenJspUtil(packageName, tableName, entityName);
        new GenPermissionUtil(packageName, tableName, entityName);
    }
}
