/*
 * Reads a table's column names and SQL types through GenCommon and turns each column into a map of
 * SQL type, Java type, column name, camel-case property name and column comment. It then renders
 * mapperXml.ftl with that list plus the package, class, table name and table comment. The rendered
 * text is written as UTF-8 to WORKSPACE/<package path>/mapper/<Class>Mapper.xml, and missing
 * directories are created first. All of this runs in the constructor, so creating an instance
 * performs the generation, and failures are logged rather than thrown.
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

public class GenMapperXmlUtil {
	private static Logger logger = Logger.getLogger(GenMapperXmlUtil.class);
	GenPropertyUtil propertyUtil = new GenPropertyUtil("generator.properties");

	/**
	 * 生成Mapper.xml文件代码
	 *
	 * @param packageName
	 * @param tableName
	 * @param entityName
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public GenMapperXmlUtil(String packageName, String tableName, String entityName) {
		OutputStreamWriter out = null;
		BufferedWriter writer = null;
		try {
			// 获取表信息
			Map metaMap = GenCommon.getMetaData(tableName);
			String[] colnames = (String[]) metaMap.get("colnames"); // 列名
			String[] colTypes = (String[]) metaMap.get("colTypes"); // 列名类型
			// A missing or column-less table ends generation here, before any template is rendered
			// or file is written.
			if (colnames == null || colnames.length == 0) {
				logger.error("请确认数据表是否存在");
				return;
			}

			// 封装数据
			List<Map> list = new ArrayList<Map>();
			for (int i = 0; i < colnames.length; i++) {
				Map map = new HashMap();
				String name = colnames[i];
				// colTypes is indexed alongside colnames, so it must hold at least as many entries
				// as there are column names.
				String sqlType = colTypes[i];
				// The Java type comes from the raw SQL type, before the renaming below, which
				// changes only the "sqlType" entry.
				String type = GenCommon.sqlType2JavaType(sqlType);
				// Only "datetime" (to TIMESTAMP) and "int" (to Integer) are renamed, both
				// case-insensitively; every other SQL type reaches the template unchanged.
				if (sqlType.equalsIgnoreCase("datetime")) {
					sqlType = "TIMESTAMP";
				}
				if (sqlType.equalsIgnoreCase("int")) {
					sqlType = "Integer";
				}
				map.put("sqlType", sqlType);
				map.put("type", type);
				map.put("sqlName", name);
				map.put("name", GenUnderline2Camel.underline2Camel(name, true));
				// Each column's comment is fetched with its own GenCommon call.
				String comment = GenCommon.getColumn_comment(tableName, name);
				map.put("comment", comment);
				list.add(map);
			}

			// 获得模板内容
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("packageName", packageName);
			root.put("attrs", list);
			root.put("className", GenCommon.getClassName(entityName));
			// The template's tableName is the value GenCommon.getEntityName derives from the table
			// name, not the raw table name.
			root.put("tableName", GenCommon.getEntityName(tableName));
			root.put("tableComment", GenCommon.getTable_comment(tableName));
			String content = GenFreeMarkerUtil.getTemplateContent(root, "mapperXml.ftl");

			// 生成MapperXml文件
			String MapperXmlName = GenCommon.getClassName(entityName) + "Mapper";
			// Package dots become slashes, for example "com.syretro.test" gives
			// "/com/syretro/test/mapper/".
			String packagePath = "/" + packageName.replace(".", "/") + "/mapper/";
			String fileName = propertyUtil.getValue("WORKSPACE") + packagePath + MapperXmlName + ".xml";

			File file = new File(fileName);
			file.getParentFile().mkdirs();
			logger.debug("开始生成MapperXml代码:" + MapperXmlName + "==MapperXml代码地址:" + fileName);
			// 将内容输出
			out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			writer = new BufferedWriter(out);
			writer.write(content);
			// Closing the BufferedWriter flushes the buffered content to the file before the
			// completion log line.
			writer.close();
			logger.debug("生成MapperXml代码" + MapperXmlName + "完毕");
		} catch (Exception e) {
			logger.error("生成MapperXml代码异常", e);
		} finally {
			// The streams are closed again when they were opened, and errors while closing are
			// only logged.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					logger.error("生成MapperXml代码异常", e);
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.error("生成MapperXml代码异常", e);
				}
			}
		}
	}

	/**
	 * Sample run that generates the mapper for table t_user as class User under package
	 * com.syretro.test.
	 */
	public static void main(String[] args) {
		new GenMapperXmlUtil("com.syretro.test", "t_user", "User");
	}
}
