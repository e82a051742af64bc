package com.syretro.generator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

/**
 * Renders the templates under /templates on the classpath, read as UTF-8.
 */
public class GenFreeMarkerUtil {
	private static Configuration configuration = new Configuration(Configuration.VERSION_2_3_34);
	static {
		configuration.setClassForTemplateLoading(GenFreeMarkerUtil.class, "/templates");
		configuration.setDefaultEncoding("UTF-8");
		// Only ${...} is FreeMarker's, so MyBatis' #{...} reaches the mapper XML as written.
		configuration.setInterpolationSyntax(Configuration.DOLLAR_INTERPOLATION_SYNTAX);
		// The generators log the exceptions they get; FreeMarker need not log them again.
		configuration.setLogTemplateExceptions(false);
	}

	/**
	 * 用root渲染模板，返回生成的内容
	 */
	public static String getTemplateContent(Map root, String templateName) throws IOException, TemplateException {
		StringWriter out = new StringWriter();
		configuration.getTemplate(templateName).process(root, out);
		return out.toString();
	}
}
