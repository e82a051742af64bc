/*
 * Formats a Date by the given pattern with a new SimpleDateFormat on each call.
 */
package com.syretro.generator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class GenDateUtil {

	/**
	 * 按格式将日期转为字符串，例如 yyyy年MM月dd日
	 */
	public static String dateToString(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
