/*
 * Runs the whole generation for t_user against the schema that Schema.load puts in place, then
 * checks the written files and the t_res rows it added. A second test drives the permission
 * generator alone on a table whose comment holds a quote and a backslash.
 */
package com.syretro.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenCodeUtilTest {

	@BeforeClass
	public static void loadSchema() throws Exception {
		Schema.load();
	}

	@Test
	public void mainWritesEveryFileAndTheMenuWithItsButtons() throws Exception {
		String[] files = { GeneratorsTest.JAVA_DIR + "entity/User.java", GeneratorsTest.JAVA_DIR + "mapper/UserMapper.java",
				GeneratorsTest.JAVA_DIR + "mapper/UserMapper.xml", GeneratorsTest.JAVA_DIR + "service/UserService.java",
				GeneratorsTest.JAVA_DIR + "controller/UserController.java", GeneratorsTest.VIEW_DIR + "list.jsp",
				GeneratorsTest.VIEW_DIR + "insert.jsp", GeneratorsTest.VIEW_DIR + "update.jsp" };
		// Deleting first means each isFile check below proves this run wrote the file.
		for (String file : files) {
			new File(file).delete();
		}
		// Only rows with ids above this mark, the ones this run inserted, are read back.
		int before = GenDBUtil.executeCount("select Max(id) from t_res");

		GenCodeUtil.main(new String[] { "com.syretro.test", "t_user", "User" });

		for (String file : files) {
			assertTrue(file, new File(file).isFile());
		}
		List<Map> rows;
		try (Connection conn = GenDBUtil.getConnection(); PreparedStatement ps = conn.prepareStatement(
				"select id, name, url, permission, sort_no, pid, type, insert_time is not null timed from t_res where id > ? order by id")) {
			ps.setInt(1, before);
			rows = GenCommon.extractData(ps.executeQuery());
		}
		// The first new row is the menu; its id is the pid of the three buttons after it.
		Object menu = rows.get(0).get("id");
		assertEquals("[{id=" + menu + ", name=用户管理, url=test/user/list, permission=user:list, sort_no=99, pid=0, type=url, timed=1}, "
				+ "{id=" + rows.get(1).get("id") + ", name=新增, url=null, permission=user:insert, sort_no=1, pid=" + menu + ", type=button, timed=1}, "
				+ "{id=" + rows.get(2).get("id") + ", name=修改, url=null, permission=user:update, sort_no=2, pid=" + menu + ", type=button, timed=1}, "
				+ "{id=" + rows.get(3).get("id") + ", name=删除, url=null, permission=user:delete, sort_no=3, pid=" + menu + ", type=button, timed=1}]",
				rows.toString());
	}

	@Test
	public void aTableCommentWithAQuoteAndABackslashNamesTheMenu() {
		// In SQL this comment is Bob's \ shop; the menu name is that text plus 管理.
		GenDBUtil.executeNonQuery("create table if not exists t_quote (id int primary key) comment 'Bob''s \\\\ shop'");
		GenDBUtil.executeNonQuery("delete from t_res where permission like 'quote:%'");
		new GenPermissionUtil("com.syretro.test", "t_quote", "Quote");
		assertEquals("{name=Bob's \\ shop管理}", GenDBUtil.executeMap("select name from t_res where permission = 'quote:list' order by id desc").toString());
	}
}
