/*
 * Generates an entity class from a table's columns. The constructor reads column names and SQL
 * types from GenCommon.getMetaData and drops the id and audit columns. Each remaining column
 * becomes a map of Java type, column name, camel-case name and column comment, and that list goes
 * with naming and author data to entity.ftl. The rendered text is written as UTF-8 to
 * WORKSPACE/<package path>/entity/<class>.java. An isUtil flag tells the template whether any kept
 * column maps to Date; errors are logged and not thrown.
 */
package com.syretro.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 生成Entity代码
 */
public class GenEntityUtil {

    private static Logger logger = Logger.getLogger(GenEntityUtil.class);
    GenPropertyUtil propertyUtil = new GenPropertyUtil("generator.properties");

    /**
     * @param packageName:包名
     * @param tableName:数据表名称
     * @param entityName:实体名称
     */
    public GenEntityUtil(String packageName, String tableName, String entityName) {
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            // colnames and colTypes are read as parallel String arrays, so colTypes[i] is the type
            // of colnames[i]; the loop relies on both having the same length.
            Map metaMap = GenCommon.getMetaData(tableName);
            // The flag is a string kept in the metadata map itself: it starts as "false", the loop
            // may switch it to "true", and it is put into the model after the loop.
            metaMap.put("isUtil", "false");
            String[] colnames = (String[]) metaMap.get("colnames");
            String[] colTypes = (String[]) metaMap.get("colTypes");
            if (colnames == null || colnames.length == 0) {
                logger.error("请确认数据表是否存在");
                // Returning here still runs the finally block, where both writers are null, so no
                // file is created for a missing or column-less table.
                return;
            }
            List<Map> list = new ArrayList<>();
            for (int i = 0; i < colnames.length; i++) {
                Map map = new HashMap<>();
                //过滤主键以及操作记录列
                String name = colnames[i];
                // Matching is exact and case-sensitive, so a column named "ID" or "Insert_Time" is
                // kept as an attribute.
                if (name.equals("id") || name.equals("inserter") || name.equals("insert_time") || name.equals("updater")
                        || name.equals("update_time")) {
                    continue;
                }
                String type = GenCommon.sqlType2JavaType(colTypes[i]);
                // Skipped columns never reach this check, so the flag reflects only columns that
                // become attributes; once set to "true" it is not reset.
                if ("Date".equals(type)) {
                    metaMap.put("isUtil", "true");
                }
                map.put("type", type);//字段类型
                map.put("sqlName", name);//字段名称
                map.put("name", GenUnderline2Camel.underline2Camel(name, true));//字段转换为首字母小写驼峰命名
                String comment = GenCommon.getColumn_comment(tableName, name);
                map.put("comment", comment);
                list.add(map);
            }
            Map<String, Object> root = new HashMap<>();
            root.put("packageName", packageName);
            root.put("className", GenCommon.getClassName(entityName));
            root.put("isUtil", metaMap.get("isUtil").toString());
            // The attribute list keeps the order of colnames, so the generated fields follow the
            // table's column order.
            root.put("attrs", list);
            root.put("coder", propertyUtil.getValue("CODER"));
            root.put("tableComment", GenCommon.getTable_comment(tableName));
            root.put("date", GenDateUtil.dateToString("yyyy年MM月dd日", new Date()));
            String content = GenFreeMarkerUtil.getTemplateContent(root, "entity.ftl");
            //生成Entity代码
            String packagePath = "/" + packageName.replace(".", "/") + "/entity/";
            // The file is named after the class alone, with no suffix, inside the entity folder.
            String fileName = propertyUtil.getValue("WORKSPACE") + packagePath + GenCommon.getClassName(entityName) + ".java";
            File file = new File(fileName);
            file.getParentFile().mkdirs();
            logger.debug("开始生成实体:" + entityName + "==实体地址:" + fileName);
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer = new BufferedWriter(out);
            writer.write(content);
            writer.close();
            logger.debug("生成实体" + entityName + "完毕");
        } catch (Exception e) {
            logger.error("生成实体异常", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("生成实体异常", e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("生成实体异常", e);
                }
            }
        }
    }

    public static void main(String[] args) {
        // Sample run for package com.syretro.test and table t_user, writing under
        // WORKSPACE/com/syretro/test/entity/.
        new GenEntityUtil("com.syretro.test", "t_user", "User");
    }
}
