/*
 * Loads a UTF-8 properties file from the classpath once at construction and answers string lookups
 * from it.
 */
package com.syretro.generator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.log4j.Logger;

public class GenPropertyUtil {
	private static Logger logger = Logger.getLogger(GenPropertyUtil.class);

	private  Properties p=null;
	
	/**
	 * 构造方法
	 */	
	public GenPropertyUtil(String FileName) {
		p = new  Properties();
		logger.debug("开始读取"+FileName);
		// Decoding as UTF-8 lets values hold non-ASCII text; an IOException is only logged,
		// leaving p empty or partly filled.
		try (InputStreamReader reader = new InputStreamReader(GenPropertyUtil.class.getClassLoader().getResourceAsStream(FileName),"UTF-8")) {
			p.load(reader);
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("读取"+FileName+"异常");
		}
	}
	
	/**
	 * 通过KEY获取Value
	 */
	public  String getValue(String key) {
		// Returns null when the key is absent.
		return p.getProperty(key);
	}
	
	public static void main(String[] args) {
		// Prints one looked-up value.
		GenPropertyUtil propertyUtil=new GenPropertyUtil("message.properties");
		System.out.println(propertyUtil.getValue("card_pwd"));
	}
}
