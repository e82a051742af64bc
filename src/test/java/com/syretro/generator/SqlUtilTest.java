/*
 * Checks SqlUtil's SQL builders by the text they return, without a database. insertedRow splits an
 * insert back into column and value pairs, so the comparison holds whatever order the getters come
 * in.
 */
package com.syretro.generator;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SqlUtilTest {

	/**
	 * Url, permission and type stay null, so the insert must leave them out.
	 */
	private static GenRes res() {
		GenRes res = new GenRes();
		res.setName("用户管理");
		res.setSort_no(99);
		res.setPid(5);
		res.setInsert_time(new Date(0));
		return res;
	}

	/** An entity with primitive, Long, Boolean and Date getters. */
	public static class Counter {
		public int getHits() {
			return 3;
		}

		public long getBytes() {
			return 4L;
		}

		public Long getTotal() {
			return 5L;
		}

		public boolean getActive() {
			return true;
		}

		public Date getDay() {
			return new Date(0);
		}
	}

	/** Pairs the columns of an insert with its values. */
	private static Map<String, String> insertedRow(String sql) {
		String[] parts = sql.replace("insert into t_res (", "").split("\\) values \\(");
		String[] columns = parts[0].split(",");
		// Drops the closing parenthesis; values here may hold no comma, and none do.
		String[] values = parts[1].substring(0, parts[1].length() - 1).split(",");
		Map<String, String> row = new HashMap<>();
		for (int i = 0; i < columns.length; i++) {
			row.put(columns[i], values[i]);
		}
		return row;
	}

	@Test
	public void insertKeepsColumnsAndValuesAlignedAndLeavesNullsOut() {
		Map<String, String> row = insertedRow(SqlUtil.insertSQL("com.syretro.generator.GenRes", "t_res", res()));
		Map<String, String> expected = new HashMap<>();
		// Columns are getter names without get, case kept, so getSort_no gives Sort_no; text is
		// quoted.
		expected.put("Name", "'用户管理'");
		expected.put("Sort_no", "99");
		expected.put("Pid", "5");
		// Dates go in as the quoted Timestamp string, which uses the default time zone on both
		// sides.
		expected.put("Insert_time", "'" + new Timestamp(0) + "'");
		assertEquals(expected, row);
	}

	@Test
	public void insertKeepsPrimitiveLongBooleanAndDateValues() {
		Map<String, String> expected = new HashMap<>();
		expected.put("Hits", "3");
		expected.put("Bytes", "4");
		expected.put("Total", "5");
		expected.put("Active", "true");
		expected.put("Day", "'" + new Timestamp(0) + "'");
		assertEquals(expected, insertedRow(SqlUtil.insertSQL(Counter.class.getName(), "t_res", new Counter())));
	}

	@Test
	public void updateMovesTheConditionFieldToWhere() {
		GenRes res = new GenRes();
		res.setName("x");
		res.setPid(5);
		// The condition field leaves the set list and becomes where Pid = 5.
		assertEquals("update t_res set Name='x' where Pid = 5", SqlUtil.updateSQL("com.syretro.generator.GenRes", "t_res", res, "Pid"));
	}

	@Test
	public void pagingStartsAtPageOne() {
		// The offset is (page - 1) * size: page 3 of 10 gives 20, and page 1 gives 0.
		assertEquals("SELECT  * FROM t ORDER BY id desc limit 20,10", SqlUtil.pageSQL("t", "id", "desc", "*", 10, 3));
		assertEquals("SELECT  id FROM t where a=1 ORDER BY id asc limit 0,5", SqlUtil.pageSQL2("t", "id", "asc", "id", 5, 1, "a=1"));
		// The query is wrapped as a subquery named TEMP1; page 2 of 5 gives offset 5.
		assertEquals("SELECT  id FROM (select id from t) AS TEMP1  ORDER BY id asc limit 5,5",
				SqlUtil.pageSqlForTables("id", "select id from t", "id", "asc", 5, 2));
	}

	@Test
	public void deleteAndListBuilders() {
		assertEquals("DELETE FROM t WHERE id=1", SqlUtil.delSQL("t", "id=1"));
		// The leading comma's empty item is dropped, and each item is quoted.
		assertEquals("'a','b'", SqlUtil.getSqlStr(",a,b"));
		// A quote and a backslash are each doubled inside the literal.
		assertEquals("'O''Brien','c:\\\\'", SqlUtil.getSqlStr("O'Brien,c:\\"));
		assertEquals("", SqlUtil.getSqlStr("null"));
	}
}
