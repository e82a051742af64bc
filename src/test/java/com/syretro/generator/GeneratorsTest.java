/*
 * Tests each generator on its own for t_user: generate deletes the target, runs the generator and
 * reads back what it wrote, and assertHolds checks fragments of that text. Java output goes under
 * WORKSPACE from generator.properties, and pages go under the same path with java replaced by
 * webapp. The last test checks that a table missing from the schema logs one error per generator
 * and creates no folders.
 */
package com.syretro.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;

public class GeneratorsTest {
	static final String WORKSPACE = new GenPropertyUtil("generator.properties").getValue("WORKSPACE");
	static final String JAVA_DIR = WORKSPACE + "/com/syretro/test/";
	/**
	 * replace swaps every occurrence of java, so a WORKSPACE ending in src/main/java becomes
	 * src/main/webapp.
	 */
	static final String VIEW_DIR = WORKSPACE.replace("java", "webapp") + "/WEB-INF/view/test/user/";

	@BeforeClass
	public static void loadSchema() throws Exception {
		Schema.load();
	}

	/** Removes the file, runs the generator and gives what it wrote there. */
	private static String generate(Runnable generator, String fileName) throws Exception {
		Path path = Paths.get(fileName);
		// Deleting first makes readString throw if the generator wrote nothing.
		Files.deleteIfExists(path);
		generator.run();
		return Files.readString(path);
	}

	private static void assertHolds(String content, String... parts) {
		for (String part : parts) {
			// The message carries the whole generated text, so a failure shows what was written.
			assertTrue(part + " missing in:\n" + content, content.contains(part));
		}
	}

	@Test
	public void entityHasAFieldPerColumnButTheBookkeepingOnes() throws Exception {
		String entity = generate(() -> new GenEntityUtil("com.syretro.test", "t_user", "User"), JAVA_DIR + "entity/User.java");
		assertHolds(entity, "package com.syretro.test.entity;", "import java.util.Date;", "public class User {",
				"/** 真实姓名 */", "private String realName;", "public Integer getAge()", "public void setBirthday(Date birthday)");
		// t_user has insert_time, yet the entity must not carry it.
		assertFalse(entity.contains("insertTime"));
	}

	@Test
	public void mapperInterface() throws Exception {
		String mapper = generate(() -> new GenMapperUtil("com.syretro.test", "t_user", "User"), JAVA_DIR + "mapper/UserMapper.java");
		assertHolds(mapper, "package com.syretro.test.mapper;", "public interface UserMapper", "List<User> selectAll();", "int update(User user);");
	}

	@Test
	public void mapperXmlMapsEveryColumnOfTheTable() throws Exception {
		String xml = generate(() -> new GenMapperXmlUtil("com.syretro.test", "t_user", "User"), JAVA_DIR + "mapper/UserMapper.xml");
		// Each column gets its camel-case property, a JDBC type and its comment.
		assertHolds(xml, "<!-- 用户 -->", "namespace=\"com.syretro.test.mapper.UserMapper\"",
				"<result column=\"real_name\" property=\"realName\" jdbcType=\"VARCHAR\"/><!-- 真实姓名 -->",
				"#{age,jdbcType=INTEGER}", "insert_time = #{insertTime,jdbcType=TIMESTAMP}", "delete from t_user where id = #{id}");
	}

	@Test
	public void serviceCallsTheMapperAndListUIWritesTheListPage() throws Exception {
		String fileName = JAVA_DIR + "service/UserService.java";
		// Construction writes the service class; listUI, called on the same object, writes
		// list.jsp.
		String list = generate(() -> new GenServiceUtil("com.syretro.test", "t_user", "User").listUI("com.syretro.test", "t_user", "User"), VIEW_DIR + "list.jsp");
		assertHolds(Files.readString(Paths.get(fileName)), "package com.syretro.test.service;", "public class UserService", "return userMapper.selectAll();");
		assertHolds(list, "<title>用户</title>", "<c:forEach items=\"${list}\" var=\"item\">", "/user/updateUI?id=${item.id}");
	}

	@Test
	public void controllerPathsAreNamespaceAndEntity() throws Exception {
		String controller = generate(() -> new GenControllerUtil("com.syretro.test", "t_user", "User"), JAVA_DIR + "controller/UserController.java");
		// Here the package com.syretro.test and the entity User give the mapping test/user.
		assertHolds(controller, "package com.syretro.test.controller;", "@RequestMapping(\"test/user\")", "public class UserController",
				"return \"test/user/list\";", "userService.insert(user);");
	}

	@Test
	public void jspPagesKeepTheirOwnExpressions() throws Exception {
		// generate clears only list.jsp, so the other two pages are deleted here by hand.
		Files.deleteIfExists(Paths.get(VIEW_DIR + "insert.jsp"));
		Files.deleteIfExists(Paths.get(VIEW_DIR + "update.jsp"));
		String list = generate(() -> new GenJspUtil("com.syretro.test", "t_user", "User"), VIEW_DIR + "list.jsp");
		// ${...} expressions meant for the JSP reach the page unchanged.
		assertHolds(list, "<th>真实姓名</th>", "<td>${item.realName}</td>", "<c:forEach items=\"${list}\"", "href=\"../../test/user/insertUI\"");
		assertHolds(Files.readString(Paths.get(VIEW_DIR + "insert.jsp")), "action=\"../../test/user/insert\"", "<label>年龄</label> <input type=\"text\" name=\"age\">");
		assertHolds(Files.readString(Paths.get(VIEW_DIR + "update.jsp")), "value=\"${user.id}\"", "name=\"realName\" value=\"${user.realName}\"");
	}

	@Test
	public void aMissingTableIsLoggedAndWritesNothing() {
		List<String> errors = new ArrayList<>();
		// Collects the rendered text of each event it receives.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				errors.add(event.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		// Only ERROR events and above are kept.
		appender.setThreshold(Level.ERROR);
		Logger.getRootLogger().addAppender(appender);
		try {
			new GenEntityUtil("com.syretro.missing", "t_missing", "Missing");
			new GenMapperXmlUtil("com.syretro.missing", "t_missing", "Missing");
			new GenJspUtil("com.syretro.missing", "t_missing", "Missing");
		} finally {
			// Removed in finally so later tests don't feed this list.
			Logger.getRootLogger().removeAppender(appender);
		}
		// Each of the three generators logs this once and stops.
		assertEquals(Arrays.asList("请确认数据表是否存在", "请确认数据表是否存在", "请确认数据表是否存在"), errors);
		// No package or view folder may appear for the missing table.
		assertFalse(new File(WORKSPACE + "/com/syretro/missing").exists());
		assertFalse(new File(WORKSPACE.replace("java", "webapp") + "/WEB-INF/view/missing").exists());
	}
}
