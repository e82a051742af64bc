/*
 * Drives each GenDBUtil call once on a scratch table.
 */
package com.syretro.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class GenDBUtilTest {

	@Test
	public void runsBatchUpdateCountAndQuery() {
		// Dropping first lets the create in the batch succeed on every run.
		GenDBUtil.executeNonQuery("drop table if exists t_db_test");
		GenDBUtil.executeBatch(Arrays.asList("create table t_db_test (id int primary key, name varchar(20))",
				"insert into t_db_test values (1, 'a')", "insert into t_db_test values (2, 'b')"));
		// The result is the count of rows changed, both rows here.
		assertEquals(Integer.valueOf(2), GenDBUtil.executeNonQuery("update t_db_test set name = 'c'"));
		assertEquals(Integer.valueOf(2), GenDBUtil.executeCount("select Max(id) id from t_db_test"));
		// Only the first row comes back; no matching row gives null.
		assertEquals("{id=1, name=c}", GenDBUtil.executeMap("select id, name from t_db_test order by id").toString());
		assertNull(GenDBUtil.executeMap("select id from t_db_test where id = 3"));
	}
}
