/*
 * Renders FreeMarker templates from a model built of the package, class and entity names, the
 * CODER property, the table comment and today's date formatted as yyyy年MM月dd日. Constructing an
 * instance immediately writes the service source file. listUI must be called on an instance to
 * produce the list JSP, so producing the page also writes the service file. Both paths create any
 * missing directories, write UTF-8 text, and log failures instead of throwing them.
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
 * Generates the Service class from service.ftl into
 * WORKSPACE/<package>/service/<Class>Service.java.
 */
public class GenServiceUtil {
	private static Logger logger = Logger.getLogger(GenServiceUtil.class);
	GenPropertyUtil propertyUtil = new GenPropertyUtil("generator.properties");

	/**
	 * 生成Service.java文件代码
	 *
	 * @param packageName
	 * @param tableName
	 * @param entityName
	 */
	public GenServiceUtil(String packageName, String tableName, String entityName) {
		OutputStreamWriter out = null;
		BufferedWriter writer = null;
		try {
			// 获得模板内容
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("packageName", packageName);
			root.put("className", GenCommon.getClassName(entityName));
			// The model carries two forms of the entity name, className from getClassName and
			// entityName from getEntityName, and the template can use either.
			root.put("entityName", GenCommon.getEntityName(entityName));
			root.put("coder", propertyUtil.getValue("CODER"));
			root.put("tableComment", GenCommon.getTable_comment(tableName));
			// The date is stamped at generation time, so regenerating changes the output even when
			// nothing else has changed.
			root.put("date", GenDateUtil.dateToString("yyyy年MM月dd日", new Date()));
			String content = GenFreeMarkerUtil.getTemplateContent(root, "service.ftl");

			// 生成Service文件
			String ServiceName = GenCommon.getClassName(entityName) + "Service";
			// Package dots become slashes, for example "com.syretro.test" gives
			// "/com/syretro/test/service/".
			String packagePath = "/" + packageName.replace(".", "/") + "/service/";
			// WORKSPACE is joined without an added separator; packagePath already begins with "/".
			String fileName = propertyUtil.getValue("WORKSPACE") + packagePath + ServiceName + ".java";

			File file = new File(fileName);
			file.getParentFile().mkdirs();
			logger.debug("开始生成列表页代码:" + ServiceName + "==Service代码地址:" + fileName);
			// 将内容输出
			out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			writer = new BufferedWriter(out);
			writer.write(content);
			// Closing here flushes the buffered text to the file before the completion log line.
			writer.close();
			logger.debug("生成列表页代码" + ServiceName + "完毕");
		} catch (Exception e) {
			logger.error("生成列表页代码异常", e);
		} finally {
			// Both streams are closed again when they were opened; errors while closing are logged
			// and not rethrown.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.error("生成列表页代码异常", e);
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.error("生成列表页代码异常", e);
				}
			}
		}
	}

	/**
	 * 用列表页模板生成列表页list.jsp
	 *
	 * @param packageName
	 * @param tableName
	 * @param entityName
	 */
	public void listUI(String packageName, String tableName, String entityName) {
		// Renders listUI.ftl with the same model as the constructor, which has no columns, into the
		// list page path that GenJspUtil also writes.
		OutputStreamWriter out = null;
		BufferedWriter writer = null;
		try {
			// 获得模板内容
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("packageName", packageName);
			root.put("className", GenCommon.getClassName(entityName));
			root.put("entityName", GenCommon.getEntityName(entityName));
			root.put("coder", propertyUtil.getValue("CODER"));
			root.put("tableComment", GenCommon.getTable_comment(tableName));
			root.put("date", GenDateUtil.dateToString("yyyy年MM月dd日", new Date()));
			String content = GenFreeMarkerUtil.getTemplateContent(root, "listUI.ftl");

			// 生成列表页文件
			String jspName = "list";
			// Only the "com.syretro." prefix is removed, so "com.syretro.test" gives
			// "/test/<entity>/".
			String packagePath = "/" + packageName.replace("com.syretro.", "").replace(".", "/") + "/" + GenCommon.getEntityName(entityName) + "/";
			// The greedy "(.*)java" replaces the last "java" in WORKSPACE, so
			// "/proj/src/main/java" becomes "/proj/src/main/webapp", and "/WEB-INF/view" plus the
			// package path is appended to it.
			String fileName = propertyUtil.getValue("WORKSPACE").replaceFirst("(.*)java", "$1webapp") + "/WEB-INF/view" + packagePath + jspName + ".jsp";

			File file = new File(fileName);
			file.getParentFile().mkdirs();
			logger.debug("开始生成列表页代码:" + jspName + "==列表页代码地址:" + fileName);
			// 将内容输出
			out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			writer = new BufferedWriter(out);
			writer.write(content);
			writer.close();
			logger.debug("生成列表页代码" + jspName + "完毕");
		} catch (Exception e) {
			logger.error("生成列表页代码异常", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.error("生成列表页代码异常", e);
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.error("生成列表页代码异常", e);
				}
			}
		}
	}

	/**
	 * Running this entry point writes only the service file, because listUI is never called.
	 */
	public static void main(String[] args) {
		new GenServiceUtil("com.syretro.test", "t_user", "User");

	}
}
