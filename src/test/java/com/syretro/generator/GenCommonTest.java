/*
 * Checks GenCommon against t_user from the loaded schema, against a table that does not exist, and
 * against the naming and type rules, which need no database.
 */
package com.syretro.generator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenCommonTest {

	@BeforeClass
	public static void loadSchema() throws Exception {
		Schema.load();
	}

	@Test
	public void readsColumnsAndCommentsOfATable() {
		// Column order is the table's, bookkeeping columns included.
		Map meta = GenCommon.getMetaData("t_user");
		assertArrayEquals(new String[] { "id", "username", "real_name", "age", "birthday", "inserter", "insert_time", "updater", "update_time" },
				(String[]) meta.get("colnames"));
		// Types come back lower-case as information_schema reports them, without a length.
		assertArrayEquals(new String[] { "int", "varchar", "varchar", "int", "date", "int", "datetime", "int", "datetime" },
				(String[]) meta.get("colTypes"));
		assertEquals("用户", GenCommon.getTable_comment("t_user"));
		assertEquals("真实姓名", GenCommon.getColumn_comment("t_user", "real_name"));
	}

	@Test
	public void aMissingTableHasNoColumnsAndNoComment() {
		// A missing table gives empty arrays rather than null, and a null comment.
		Map meta = GenCommon.getMetaData("t_missing");
		assertEquals(0, ((String[]) meta.get("colnames")).length);
		assertEquals(0, ((String[]) meta.get("colTypes")).length);
		assertNull(GenCommon.getTable_comment("t_missing"));
	}

	@Test
	public void namingAndTypeRules() {
		// One case each way for the naming helpers; DATETIME shows that sqlType2JavaType ignores
		// case.
		assertEquals("User", GenCommon.getClassName("user"));
		assertEquals("user", GenCommon.getEntityName("User"));
		assertEquals("insertTime", GenUnderline2Camel.underline2Camel("insert_time", true));
		assertEquals("InsertTime", GenUnderline2Camel.underline2Camel("insert_time", false));
		assertEquals("Date", GenCommon.sqlType2JavaType("DATETIME"));
		assertEquals("Integer", GenCommon.sqlType2JavaType("int"));
		assertEquals("String", GenCommon.sqlType2JavaType("varchar"));
	}
}
