/*
 * Generates a mapper source file for an entity. The constructor fills a model with the package,
 * class and entity names, author, table comment and today's date, renders mapper.ftl, and writes
 * the text as UTF-8 to WORKSPACE/<package path>/mapper/<class>Mapper.java. Column metadata is not
 * read here, so only naming and comment data reach the template. Errors are logged and not thrown.
 */
package com.syretro.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Mapper代码生成
 */
public class GenMapperUtil {

    private static Logger logger = Logger.getLogger(GenMapperUtil.class);
    GenPropertyUtil propertyUtil = new GenPropertyUtil("generator.properties");

    /**
     * @param packageName:包名
     * @param tableName:数据表名称
     * @param entityName:实体名称
     */
    public GenMapperUtil(String packageName, String tableName, String entityName) {
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            Map<String, Object> root = new HashMap<>();
            root.put("packageName", packageName);
            root.put("className", GenCommon.getClassName(entityName));
            root.put("entityName", GenCommon.getEntityName(entityName));
            root.put("coder", propertyUtil.getValue("CODER"));
            root.put("tableComment", GenCommon.getTable_comment(tableName));
            // Unlike the controller model, no namespace key is added.
            root.put("date", GenDateUtil.dateToString("yyyy年MM月dd日", new Date()));
            String content = GenFreeMarkerUtil.getTemplateContent(root, "mapper.ftl");
            String MapperName = GenCommon.getClassName(entityName) + "Mapper";
            //生成Mapper代码
            String packagePath = "/" + packageName.replace(".", "/") + "/mapper/";
            String fileName = propertyUtil.getValue("WORKSPACE") + packagePath + MapperName + ".java";
            File file = new File(fileName);
            file.getParentFile().mkdirs();
            logger.debug("开始生成Mapper代码:" + MapperName + "==Mapper代码地址:" + fileName);
            // Overwrites an existing mapper of the same name on each run.
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer = new BufferedWriter(out);
            writer.write(content);
            // Closing flushes the buffered text; the repeated close in the finally block has no
            // effect.
            writer.close();
            logger.debug("生成Mapper代码" + MapperName + "完毕");
        } catch (Exception e) {
            logger.error("生成Mapper代码异常", e);
        } finally {
            // out is null only when the failure came before the file was opened, such as a
            // template error.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("生成Mapper代码异常", e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("生成Mapper代码异常", e);
                }
            }
        }
    }

    public static void main(String[] args) {
        new GenMapperUtil("com.syretro.test", "t_user", "User");
    }
}
