/*
 * Splits a name at underscores and capitalises each piece's first letter.
 */
package com.syretro.generator;

/**
 * 下划线命名转驼峰命名
 */
public class GenUnderline2Camel {

	/**
	 * 例如 insert_time：smallCamel 为 true 时得 insertTime（首字母小写驼峰），为 false 时得 InsertTime
	 */
	public static String underline2Camel(String name, boolean smallCamel) {
		StringBuilder sb = new StringBuilder();
		for (String word : name.split("_")) {
			// Doubled or leading underscores leave empty pieces, which are skipped here, so _a__b
			// with smallCamel true gives aB.
			if (word.isEmpty()) {
				continue;
			}
			sb.append(sb.length() == 0 && smallCamel ? Character.toLowerCase(word.charAt(0)) : Character.toUpperCase(word.charAt(0)));
			sb.append(word.substring(1));
		}
		return sb.toString();
	}
}
