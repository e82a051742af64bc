/*
 * Assembles the text of SELECT, DELETE, INSERT and UPDATE statements without executing any of
 * them. The paging builders turn a 1-based page number into a LIMIT offset. insertSQL and
 * updateSQL first call getFieldsValue, which invokes every "get…" method declared on the named
 * class against the entity and formats each non-null result by its return type. Column names
 * therefore come from getter names minus the "get" prefix.
 */
package com.syretro.generator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds SQL by string concatenation. Entity values and getSqlStr items become quoted literals
 * with quotes and backslashes escaped; every other argument is placed into the statement exactly
 * as given.
 */
public class SqlUtil {
	
	/**
	 * 获取分页的SQL
	 * @param tableName
	 * @param orderField
	 * @param order
	 * @param field
	 * @param pageSize
	 * @param currentPage
	 * @return
	 */
	public static String pageSQL(String tableName, String orderField, String order,String field,int pageSize,int currentPage){
		
		// currentPage is 1-based: page 3 with pageSize 20 gives start 40 and "limit 40,20", and
		// any currentPage below 1 gives a negative offset.
		int start = pageSize * (currentPage - 1);
		String sql = "SELECT  "+field+" FROM "+tableName+" ORDER BY " + orderField +" "+order+ " limit "+start+","+pageSize;
		
		return sql;
	}
	
	/**
	 * 获取分页的SQL2
	 * 
	 * @param tableName
	 * @param orderField
	 * @param order
	 * @param field
	 * @param pageSize
	 * @param currentPage
	 * @return
	 */
	public static String pageSQL2(String tableName, String orderField, String order,
			String field, int pageSize, int currentPage,String condition) {

		int start = pageSize * (currentPage - 1);
		// The WHERE keyword is always emitted, so the condition must not be empty.
		String sql = "SELECT  " + field + " FROM " + tableName + " where "+condition+" ORDER BY "
				+ orderField + " " + order + " limit " + start + ","
				+ pageSize;

		return sql;
	}
	
	/**
	 * 获取多表分页的SQL
	 * @param field
	 * @param dataSql
	 * @param orderField
	 * @param order
	 * @param pageSize
	 * @param currentPage
	 * @return
	 */
	public static String pageSqlForTables(String field, String dataSql, String orderField, String order,int pageSize,int currentPage){
	
		int start = pageSize * (currentPage - 1);
		// Wrapping dataSql as the derived table TEMP1 lets ordering and paging apply to the result
		// of any query; orderField must name a column of that result.
		String sql = "SELECT  "+field+" FROM ("+dataSql+") AS TEMP1 "+" ORDER BY " + orderField+" "+order +" limit "+start+","+pageSize;
		
		return sql;
	}
	
	/**
	 * 删除sql
	 * @param strTableName
	 * @param condition
	 * @return
	 */
	public static String delSQL(String strTableName, String condition)
	{
		String sql = "DELETE FROM " + strTableName + " WHERE " + condition;
		return sql;
	}
	
	/**
	 * 新增sql
	 * @param strClass
	 * @param strTableName
	 * @param entity
	 * @return
	 */
	public static String insertSQL(String strClass, String strTableName, Object entity)
	{
		// Keys are getter names without "get" (getSort_no gives Sort_no), and values are already
		// formatted as SQL literals.
		Map fieldValueMap = getFieldsValue(strClass, strTableName, entity);

		String strFields = "";
		String strMethod = "";
		String sql = "";
		
		/** 获取insert sql */
		for (Object obj : fieldValueMap.keySet())
		{
			strFields += obj + ",";
			strMethod += fieldValueMap.get(obj) + ",";
		}
		// Removes the trailing comma; an entity with no usable getter values leaves an empty
		// string here, and substring then throws StringIndexOutOfBoundsException.
		strFields = strFields.substring(0, strFields.length() - 1);
		strMethod = strMethod.substring(0, strMethod.length() - 1);
		sql = "insert into " + strTableName + " (" + strFields + ") values (" + strMethod + ")";
		return sql;
	}

	public static Map getFieldsValue(String strClass, String strTableName, Object entity)
	{
		Map fieldValueMap = new HashMap();
		
		try {
			Class clazz = Class.forName(strClass);
			// Only methods declared on the class itself are scanned, not inherited ones; any
			// exception below stops the scan and returns the entries collected so far.
			Method[] methods = clazz.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++)
			{
				// Every method whose name starts with "get" is invoked with no arguments, so a
				// getter that takes parameters fails with IllegalArgumentException.
				if (methods[i].getName().indexOf("get") == 0)
				{
					/** 处理需要插入值的字段 */
					Class returnClass = methods[i].getReturnType();
					
					// 获取方法返回值类型
					String strType = returnClass.getSimpleName();
					
					// 获取方法返回值
					Object fieldValue = methods[i].invoke(entity, null);
					
					// Null results are skipped, and so is a value equal to the two-character
					// string "''".
					if (fieldValue != null && !"''".equals(fieldValue))
					{
						// 如果是字符串和日期，首尾添加'
						if (strType.equals("String") || strType.equals("Timestamp") || strType.equals("Date"))
						{
							// A Date is written in Timestamp form, for example '2026-12-17 14:35:25.0'.
							if (strType.equals("Date"))
							{
								fieldValue = new Timestamp(((Date) fieldValue).getTime());
							}
							fieldValueMap.put(methods[i].getName().substring(3), quote(fieldValue));
						}
						
						// 如果是整型
						else if (strType.equals("Integer") || strType.equals("int") || strType.equals("Long") || strType.equals("long"))
						{
							// Numeric and boolean values are stored unquoted and rendered by
							// toString during concatenation; return types missing from these
							// branches, such as BigDecimal, are dropped without notice.
							fieldValueMap.put(methods[i].getName().substring(3), fieldValue);
						}
						
						// 如果是浮点型
						else if (strType.equals("Float") || strType.equals("float"))
						{
							fieldValueMap.put(methods[i].getName().substring(3), fieldValue);
						}
						// 如果是双精度
						else if (strType.equals("Double") || strType.equals("double"))
						{
							fieldValueMap.put(methods[i].getName().substring(3), fieldValue);
						}
						// 如果是布尔型
						else if (strType.equals("Boolean") || strType.equals("boolean"))
						{
							fieldValueMap.put(methods[i].getName().substring(3), fieldValue);
						}
					}
				}
			}
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return fieldValueMap;
	}

	/**
	 * Unlike getFieldsValue, keeps every non-null getter result raw, with no quoting, no Date
	 * conversion and no type filter.
	 */
	public static Map getFieldsValue2(String strClass, String strTableName, Object entity)
	{
		Map fieldValueMap = new HashMap();
		try
		{
			Class clazz = Class.forName(strClass);
			Method[] methods = clazz.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++)
			{
				if (methods[i].getName().indexOf("get") == 0)
				{
					/** 处理需要插入值的字段 */
					// 获取方法返回值
					Object fieldValue = methods[i].invoke(entity, null);
					if (fieldValue != null)
					{
						fieldValueMap.put(methods[i].getName().substring(3), fieldValue);
					}
					
				}
			}
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return fieldValueMap;
	}

	/**
	 * conditionField must match a map key, so a getId getter requires "Id". The field is left out
	 * of SET and used only in WHERE, and if its getter returned null the WHERE clause ends in "=
	 * null".
	 */
	public static String updateSQL(String strClass, String strTableName, Object entity, String conditionField)
	{
		Map fieldValueMap = getFieldsValue(strClass, strTableName, entity);
		String strFields = "";
		String strMethod = "";
		String sql = "";
		
		/** 获取update sql */
		sql = "update " + strTableName + " set ";
		
		for (Object obj : fieldValueMap.keySet())
		{
			if (!obj.equals(conditionField)) // 排除条件字段
			{
				sql += obj + "=" + fieldValueMap.get(obj) + ",";
			}
		}
		sql = sql.substring(0, sql.length() - 1);
		sql += " where " + conditionField + " = " + fieldValueMap.get(conditionField);
		return sql;
	}

	/**
	 * 将任意字符串转化为SQL字符串
	 * 
	 * @param str 被转化的字符串，用,号分隔
	 * @return
	 */
	public static String getSqlStr(String str)
	{
		String strA = "";
		// Null input throws NullPointerException here, while the literal text "null" and blank
		// input both give an empty string.
		if (str.equals("null"))
		{
			strA = "";
		}
		else
		{
			if (str.trim().length() > 0)
			{
				// Only one leading comma is dropped, so ",a,b" becomes "'a','b'".
				if (str.indexOf(',') == 0)
				{
					str = str.substring(1, str.length());
				}
				// split discards trailing empty pieces, so "a,b," gives "'a','b'", while an inner
				// gap in "a,,b" gives "'a','','b'".
				String[] sqlStr = str.split(",");
				for (int i = 0; i < sqlStr.length; i++)
				{
					strA += quote(sqlStr[i]) + ",";
				}
				strA = strA.substring(0, strA.length() - 1);
			}
		}
		return strA;
	}

	/**
	 * Quotes a value as an SQL string literal, doubling quotes and backslashes inside it.
	 */
	private static String quote(Object value)
	{
		// For example, O'Neil becomes 'O''Neil', and a\b becomes 'a\\b'.
		return "'" + value.toString().replace("\\", "\\\\").replace("'", "''") + "'";
	}

	public static void main(String[] args)
	{
	}

}
