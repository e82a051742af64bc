/*
 * Generates three JSP pages for a table: a list page, an insert page and an update page. The
 * constructor builds one shared template model from filtered column attributes, a ../ prefix sized
 * to the package depth, class and entity names, the table comment and a namespace path. It then
 * calls listUI, insertUI and updateUI in that order. Each renders its own template with that model
 * and writes list.jsp, insert.jsp or update.jsp into one folder under webapp/WEB-INF/view. Each
 * page method catches its own errors, so one failed page does not stop the others, while an error
 * while building the model stops all three.
 */
package com.syretro.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Jsp相关页面生成
 */
public class GenJspUtil {

    private static Logger logger = Logger.getLogger(GenJspUtil.class);
    /**
     * Initialized before the constructor body runs, and read by each page method for WORKSPACE.
     */
    GenPropertyUtil propertyUtil = new GenPropertyUtil("generator.properties");

    /**
     * @param packageName:包名
     * @param tableName:数据表名称
     * @param entityName:实体名称
     */
    public GenJspUtil(String packageName, String tableName, String entityName) {
        try {
            Map metaMap = GenCommon.getMetaData(tableName);
            String[] colnames = (String[]) metaMap.get("colnames");
            String[] colTypes = (String[]) metaMap.get("colTypes");
            // No columns means no pages: returning here skips all three page methods.
            if (colnames == null || colnames.length == 0) {
                logger.error("请确认数据表是否存在");
                return;
            }
            List<Map> list = new ArrayList<>();
            for (int i = 0; i < colnames.length; i++) {
                Map map = new HashMap<>();
                //过滤主键以及操作记录列
                String name = colnames[i];
                // Same exact, case-sensitive filter as the entity generator, so the pages list the
                // same attributes as the entity class.
                if (name.equals("id") || name.equals("inserter") || name.equals("insert_time") || name.equals("updater")
                        || name.equals("update_time")) {
                    continue;
                }
                // Only the Java type name is stored here; unlike the entity generator, no isUtil
                // flag is set for the pages.
                String type = GenCommon.sqlType2JavaType(colTypes[i]);
                map.put("type", type);//字段类型
                map.put("sqlName", name);//字段名称
                map.put("name", GenUnderline2Camel.underline2Camel(name, true));//字段转换为首字母小写驼峰命名
                String comment = GenCommon.getColumn_comment(tableName, name);
                map.put("comment", comment);
                list.add(map);
            }
            Map<String, Object> root = new HashMap<>();
            root.put("packageName", packageName);
            //按包名层级生成对应数量的 ../ 相对路径前缀
            int level = packageName.split("\\.").length;
            logger.debug(level);
            String levelStr = "";
            // A one-part package gives an empty prefix; otherwise the prefix holds level - 1
            // copies of "../".
            if (level >= 2) {
                for (int i = 0; i <= level - 2; i++) {
                    levelStr += "../";
                }
            }
            root.put("level", levelStr);
            root.put("className", GenCommon.getClassName(entityName));
            root.put("entityName", GenCommon.getEntityName(entityName));
            root.put("tableComment", GenCommon.getTable_comment(tableName));
            root.put("attrs", list);
            // E.g. "com.syretro.sys.user" becomes "sys/user"; the pages receive it as "namespace".
            String namespace = packageName.replace("com.syretro.", "").replace(".", "/");
            root.put("namespace", namespace);
            //生成列表查询页面
            listUI(packageName, tableName, entityName, root);
            //生成新增页面
            insertUI(packageName, tableName, entityName, root);
            //生成更新页面
            updateUI(packageName, tableName, entityName, root);
        } catch (Exception e) {
            logger.error("生成JSP代码异常", e);
        }
    }

    /**
     * 列表查询页面生成
     * @param packageName
     * @param tableName
     * @param entityName
     * @param root
     */
    public void listUI(String packageName, String tableName, String entityName, Map root) {
        // Streams start as null so the finally block can tell whether the file was ever opened.
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            // Renders with the model built by the constructor; a caller invoking this method
            // directly must supply a map holding the same keys.
            String content = GenFreeMarkerUtil.getTemplateContent(root, "listUI.ftl");
            String jspName = "list";
            // Drops "com.syretro." and adds the entity folder, e.g. "com.syretro.test" gives "/test/" +
            // entity name + "/".
            String packagePath = "/" + packageName.replace("com.syretro.", "").replace(".", "/") + "/" + GenCommon.getEntityName(entityName) + "/";
            logger.debug("packagePath:{}" + packagePath);
            // The last "java" in WORKSPACE is replaced, e.g. ".../src/main/java" becomes
            // ".../src/main/webapp".
            String fileName = propertyUtil.getValue("WORKSPACE").replaceFirst("(.*)java", "$1webapp") + "/WEB-INF/view"
                    + packagePath + jspName + ".jsp";
            File file = new File(fileName);
            // mkdirs creates the namespace and entity folders on the first run; all three pages
            // share this folder.
            file.getParentFile().mkdirs();
            logger.debug("开始生成listUI代码:" + jspName + "==listUI代码地址:" + fileName);
            // An existing page is truncated and rewritten in UTF-8 on each run.
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer = new BufferedWriter(out);
            writer.write(content);
            // Closing the buffered writer flushes the page to disk; the finally block closes
            // again, and a repeated close has no effect.
            writer.close();
            logger.debug("生成listUI代码" + jspName + "完毕");
        } catch (Exception e) {
            logger.error("生成listUI代码异常", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("生成listUI代码异常", e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("生成listUI代码异常", e);
                }
            }
        }
    }

    /**
     * 新增页面生成
     * @param packageName
     * @param tableName
     * @param entityName
     * @param root
     */
    public void insertUI(String packageName, String tableName, String entityName, Map root) {
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            // Same steps as listUI with insertUI.ftl; only the template and the file name differ.
            String content = GenFreeMarkerUtil.getTemplateContent(root, "insertUI.ftl");
            String jspName = "insert";
            // Yields the same folder as listUI, e.g. "com.syretro.test" gives "/test/" + entity
            // name + "/", so insert.jsp sits next to list.jsp.
            String packagePath = "/" + packageName.replace("com.syretro.", "").replace(".", "/") + "/" + GenCommon.getEntityName(entityName) + "/";
            String fileName = propertyUtil.getValue("WORKSPACE").replaceFirst("(.*)java", "$1webapp") + "/WEB-INF/view"
                    + packagePath + jspName + ".jsp";
            File file = new File(fileName);
            file.getParentFile().mkdirs();
            logger.debug("开始生成insertUI代码:" + jspName + "==insertUI代码地址:" + fileName);
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer = new BufferedWriter(out);
            writer.write(content);
            writer.close();
            logger.debug("生成insertUI代码" + jspName + "完毕");
        } catch (Exception e) {
            logger.error("生成insertUI代码异常", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("生成insertUI代码异常", e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("生成insertUI代码异常", e);
                }
            }
        }
    }

    /**
     * 更新页面生成
     * @param packageName
     * @param tableName
     * @param entityName
     * @param root
     */
    public void updateUI(String packageName, String tableName, String entityName, Map root) {
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            // Same steps again with updateUI.ftl, writing update.jsp into the shared folder.
            String content = GenFreeMarkerUtil.getTemplateContent(root, "updateUI.ftl");
            String jspName = "update";
            String packagePath = "/" + packageName.replace("com.syretro.", "").replace(".", "/") + "/" + GenCommon.getEntityName(entityName) + "/";
            String fileName = propertyUtil.getValue("WORKSPACE").replaceFirst("(.*)java", "$1webapp") + "/WEB-INF/view"
                    + packagePath + jspName + ".jsp";
            File file = new File(fileName);
            file.getParentFile().mkdirs();
            logger.debug("开始生成updateUI代码:" + jspName + "==updateUI代码地址:" + fileName);
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer = new BufferedWriter(out);
            writer.write(content);
            writer.close();
            logger.debug("生成updateUI代码" + jspName + "完毕");
        } catch (Exception e) {
            logger.error("生成updateUI代码异常", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("生成updateUI代码异常", e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("生成updateUI代码异常", e);
                }
            }
        }
    }

    public static void main(String[] args) {
        // Sample run: package com.syretro.test gives level 3 and the prefix "../../", and the
        // three pages go under webapp/WEB-INF/view/test/ plus the entity folder.
        new GenJspUtil("com.syretro.test", "t_user", "User");
    }
}
