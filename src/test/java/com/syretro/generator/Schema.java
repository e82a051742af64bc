package com.syretro.generator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads src/main/resources/schema.sql into the database of db.properties before the tests that
 * need its tables.
 */
final class Schema {
	static void load() throws IOException {
		String sql = new String(Schema.class.getResourceAsStream("/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
		List<String> list = new ArrayList<>();
		for (String statement : sql.split(";")) {
			if (!statement.isBlank()) {
				list.add(statement);
			}
		}
		GenDBUtil.executeBatch(list);
	}
}
