/*
 * Captures what GenPropertyUtil.main prints and checks its last line as UTF-8 text.
 */
package com.syretro.generator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class GenPropertyUtilTest {

	@Test
	public void mainPrintsTheUtf8Value() {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			GenPropertyUtil.main(new String[0]);
		} finally {
			// Restored in finally so a throwing main leaves System.out as it was.
			System.setOut(console);
		}
		// \R splits on any line break.
		String[] lines = printed.toString(StandardCharsets.UTF_8).split("\\R");
		assertEquals("卡密码错误", lines[lines.length - 1]);
	}
}
