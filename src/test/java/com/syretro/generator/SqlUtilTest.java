package com.syretro.generator;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SqlUtilTest {

	private static GenRes res() {
		GenRes res = new GenRes();
		res.setName("用户管理");
		res.setSort_no(99);
		res.setPid(5);
		res.setInsert_time(new Date(0));
		return res;
	}

	@Test
	public void insertKeepsColumnsAndValuesAlignedAndLeavesNullsOut() {
		String sql = SqlUtil.insertSQL("com.syretro.generator.GenRes", "t_res", res());
		String[] parts = sql.replace("insert into t_res (", "").split("\\) values \\(");
		String[] columns = parts[0].split(",");
		String[] values = parts[1].substring(0, parts[1].length() - 1).split(",");
		Map<String, String> row = new HashMap<>();
		for (int i = 0; i < columns.length; i++) {
			row.put(columns[i], values[i]);
		}
		Map<String, String> expected = new HashMap<>();
		expected.put("Name", "'用户管理'");
		expected.put("Sort_no", "99");
		expected.put("Pid", "5");
		expected.put("Insert_time", "'" + res().getInsert_time() + "'");
		assertEquals(expected, row);
	}

	@Test
	public void updateMovesTheConditionFieldToWhere() {
		GenRes res = new GenRes();
		res.setName("x");
		res.setPid(5);
		assertEquals("update t_res set Name='x' where Pid = 5", SqlUtil.updateSQL("com.syretro.generator.GenRes", "t_res", res, "Pid"));
	}

	@Test
	public void pagingStartsAtPageOne() {
		assertEquals("SELECT  * FROM t ORDER BY id desc limit 20,10", SqlUtil.pageSQL("t", "id", "desc", "*", 10, 3));
		assertEquals("SELECT  id FROM t where a=1 ORDER BY id asc limit 0,5", SqlUtil.pageSQL2("t", "id", "asc", "id", 5, 1, "a=1"));
		assertEquals("SELECT  id FROM (select id from t) AS TEMP1  ORDER BY id asc limit 5,5",
				SqlUtil.pageSqlForTables("id", "select id from t", "id", "asc", 5, 2));
	}

	@Test
	public void deleteAndListBuilders() {
		assertEquals("DELETE FROM t WHERE id=1", SqlUtil.delSQL("t", "id=1"));
		assertEquals("'a','b'", SqlUtil.getSqlStr(",a,b"));
		assertEquals("", SqlUtil.getSqlStr("null"));
	}
}
