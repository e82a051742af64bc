/*
 * Reads a table's columns and comments from information_schema in the schema the connection
 * selects, and maps names and SQL types for the generators. Every lookup goes through query, which
 * opens and closes its own connection, binds the parameters in order and turns each row into a
 * column-ordered map. A failed query is logged and gives an empty list, so callers see it as a
 * missing table.
 */
package com.syretro.generator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Names, column types and table metadata shared by the generators. Metadata and comments are read
 * from information_schema for the database that db.properties connects to.
 */
public class GenCommon {
	private static Logger logger = Logger.getLogger(GenCommon.class);

	/**
	 * 首字母大写，例如 user 得 User
	 */
	public static String getClassName(String name) {
		// Only the first character changes, so userName gives UserName; an empty name throws
		// StringIndexOutOfBoundsException.
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}

	/**
	 * 首字母小写，例如 User 得 user
	 */
	public static String getEntityName(String name) {
		return name.substring(0, 1).toLowerCase() + name.substring(1);
	}

	/**
	 * 数据表的列名（colnames）与列类型（colTypes），按列顺序一一对应；数据表不存在时两者为空数组
	 */
	public static Map getMetaData(String tableName) {
		// Ordering by ordinal_position keeps the table's column order, so colnames[i] and
		// colTypes[i] describe the same column.
		List<Map> rows = query("select column_name colname, data_type coltype from information_schema.columns"
				+ " where table_schema = database() and table_name = ? order by ordinal_position", tableName);
		String[] colnames = new String[rows.size()];
		String[] colTypes = new String[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			colnames[i] = (String) rows.get(i).get("colname");
			colTypes[i] = (String) rows.get(i).get("coltype");
		}
		Map metaMap = new HashMap();
		metaMap.put("colnames", colnames);
		metaMap.put("colTypes", colTypes);
		return metaMap;
	}

	/**
	 * 数据表注释；数据表不存在时为null
	 */
	public static String getTable_comment(String tableName) {
		return first(query("select table_comment from information_schema.tables"
				+ " where table_schema = database() and table_name = ?", tableName));
	}

	/**
	 * 列注释；列不存在时为null
	 */
	public static String getColumn_comment(String tableName, String columnName) {
		return first(query("select column_comment from information_schema.columns"
				+ " where table_schema = database() and table_name = ? and column_name = ?", tableName, columnName));
	}

	/**
	 * SQL列类型（不区分大小写）对应的Java类型名；日期时间类型为Date
	 */
	public static String sqlType2JavaType(String sqlType) {
		// Lower-casing first lets DATETIME match datetime; any type not listed, such as varchar or
		// text, falls through to String.
		switch (sqlType.toLowerCase()) {
			case "tinyint":
			case "smallint":
			case "mediumint":
			case "int":
			case "integer":
				return "Integer";
			case "bigint":
				return "Long";
			case "float":
				return "Float";
			case "double":
			case "decimal":
			case "numeric":
				return "Double";
			case "date":
			case "datetime":
			case "timestamp":
			case "time":
			case "year":
				return "Date";
			default:
				return "String";
		}
	}

	/**
	 * 结果集转为列表，每行一个Map（列名到值，按列顺序）
	 */
	public static List extractData(ResultSet rs) throws SQLException {
		List<Map> list = new ArrayList<>();
		ResultSetMetaData md = rs.getMetaData();
		while (rs.next()) {
			// LinkedHashMap keeps select order, which first and the row strings in the tests
			// depend on.
			Map row = new LinkedHashMap();
			// JDBC columns count from 1, and the label is the alias, so column_name colname is
			// stored under colname.
			for (int i = 1; i <= md.getColumnCount(); i++) {
				row.put(md.getColumnLabel(i), rs.getObject(i));
			}
			list.add(row);
		}
		return list;
	}

	private static List<Map> query(String sql, Object... params) {
		try (Connection conn = GenDBUtil.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return extractData(ps.executeQuery());
		} catch (SQLException e) {
			// Failure and no rows look alike to callers: both give an empty list.
			logger.error("查询数据表信息异常", e);
			return new ArrayList<>();
		}
	}

	private static String first(List<Map> rows) {
		// Takes the first column of the first row.
		return rows.isEmpty() ? null : (String) rows.get(0).values().iterator().next();
	}
}
