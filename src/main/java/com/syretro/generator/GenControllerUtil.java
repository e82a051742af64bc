/*
 * Generates the source of one controller class for a table. The constructor fills a template model
 * with the package, class and entity names, the author from generator.properties, the table
 * comment, today's date and a namespace path. It renders controller.ftl through GenFreeMarkerUtil
 * and writes the result as UTF-8 to WORKSPACE/<package path>/controller/<class>Controller.java.
 * All work happens inside the constructor, and failures are logged rather than thrown, so a caller
 * learns of errors only from the log.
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
 * Controller代码生成类
 */
public class GenControllerUtil {

    private static Logger logger = Logger.getLogger(GenControllerUtil.class);
    /**
     * Instance initializers run before the constructor body, so this loader is ready when the
     * constructor reads CODER and WORKSPACE.
     */
    GenPropertyUtil propertyUtil = new GenPropertyUtil("generator.properties");

    /**
     * @param packageName:包名
     * @param tableName:数据表名称
     * @param entityName:实体名称
     */
    public GenControllerUtil(String packageName, String tableName, String entityName) {
        OutputStreamWriter out = null;
        BufferedWriter writer = null;
        try {
            Map<String, Object> root = new HashMap<>();
            root.put("packageName", packageName);
            root.put("className", GenCommon.getClassName(entityName));
            root.put("entityName", GenCommon.getEntityName(entityName));
            root.put("coder", propertyUtil.getValue("CODER"));
            root.put("tableComment", GenCommon.getTable_comment(tableName));
            root.put("date", GenDateUtil.dateToString("yyyy年MM月dd日", new Date()));
            // Strips the "com.syretro." prefix and turns dots into slashes, e.g. "com.syretro.sys.user"
            // becomes "sys/user".
            String namespace = packageName.replace("com.syretro.", "").replace(".", "/");
            root.put("namespace", namespace);
            // Rendering comes before any file is opened, so a template error jumps to the catch
            // block and leaves no new or truncated file behind.
            String content = GenFreeMarkerUtil.getTemplateContent(root, "controller.ftl");
            String ControllerName = GenCommon.getClassName(entityName) + "Controller";
            //生成Controller代码
            String packagePath = "/" + packageName.replace(".", "/") + "/controller/";
            // Slash-separated path, e.g. WORKSPACE + "/com/syretro/test/controller/" + class name
            // + "Controller.java".
            String fileName = propertyUtil.getValue("WORKSPACE") + packagePath + ControllerName + ".java";
            File file = new File(fileName);
            file.getParentFile().mkdirs();
            logger.debug("开始生成Controller代码:" + ControllerName + "==Controller代码地址:" + fileName);
            // FileOutputStream truncates an existing file, so re-running the generator overwrites
            // the earlier controller; naming the charset keeps the output independent of the
            // platform default.
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer = new BufferedWriter(out);
            writer.write(content);
            writer.close();
            logger.debug("生成Controller代码" + ControllerName + "完毕");
        } catch (Exception e) {
            logger.error("生成Controller代码异常", e);
        } finally {
            // Both streams stay null when the failure happens before the file is opened, which is
            // why each close is guarded.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("生成Controller代码异常", e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.error("生成Controller代码异常", e);
                }
            }
        }
    }

    public static void main(String[] args) {
        new GenControllerUtil("com.syretro.test", "t_user", "User");
    }
}
