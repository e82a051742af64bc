/*
 * Registers permission resources for a generated module in the RES_TABLE table: one menu row, then
 * three button rows for insert, update and delete under it. The menu row is inserted first through
 * SqlUtil.insertSQL and GenDBUtil.executeNonQuery. Only when that call reports more than zero
 * affected rows is the table's largest id read back and used as the buttons' pid. The three button
 * statements are then sent together in one batch. Everything runs in the constructor, and
 * exceptions are logged, not thrown.
 */
package com.syretro.generator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class GenPermissionUtil {
	private static Logger logger = Logger.getLogger(GenPermissionUtil.class);
	GenPropertyUtil propertyUtil = new GenPropertyUtil("generator.properties");

	/**
	 * 添加权限菜单及其新增、修改、删除按钮
	 *
	 * @param packageName
	 * @param tableName
	 * @param entityName
	 */
	public GenPermissionUtil(String packageName, String tableName, String entityName) {
		try {
			//添加权限菜单
			GenRes urlRes = new GenRes();
			// The converted entity name is reused in the menu URL and in all four permission
			// strings, for example "<entity>:list" and "<entity>:insert".
			entityName = GenCommon.getEntityName(entityName);
			urlRes.setName(GenCommon.getTable_comment(tableName) + "管理");
			// Only the "com.syretro." prefix is dropped. For example, "com.syretro.sys.user" gives
			// "sys/user", so the URL becomes "sys/user/<entity>/list".
			String namespace = packageName.replace("com.syretro.", "").replace(".", "/");//命名空间
			urlRes.setUrl(namespace + "/" + entityName + "/list");
			urlRes.setPermission(entityName + ":list");
			urlRes.setSort_no(99);
			urlRes.setPid(0);
			urlRes.setType("url");
			urlRes.setInsert_time(new Date());

			String resTable = propertyUtil.getValue("RES_TABLE");
			// Passing the class name lets SqlUtil call GenRes getters by reflection; fields whose
			// getters return null are left out of the generated insert.
			String sql = SqlUtil.insertSQL("com.syretro.generator.GenRes", resTable, urlRes);
			Integer result = GenDBUtil.executeNonQuery(sql);
			if (result > 0) {
				// The menu row's id is taken to be the table's largest id, which holds only if the
				// row just inserted received the highest id.
				String maxIdSql = "select Max(id) id from " + resTable;
				Integer pid = GenDBUtil.executeCount(maxIdSql);

				// 添加按钮
				GenRes insertRes = new GenRes();
				insertRes.setName("新增");
				insertRes.setPermission(entityName + ":insert");
				insertRes.setSort_no(1);
				insertRes.setPid(pid);
				insertRes.setType("button");
				insertRes.setInsert_time(new Date());

				String insertResSql = SqlUtil.insertSQL("com.syretro.generator.GenRes", resTable, insertRes);

				GenRes updateRes = new GenRes();
				updateRes.setName("修改");
				updateRes.setPermission(entityName + ":update");
				updateRes.setSort_no(2);
				updateRes.setPid(pid);
				updateRes.setType("button");
				updateRes.setInsert_time(new Date());

				String updateResSql = SqlUtil.insertSQL("com.syretro.generator.GenRes", resTable, updateRes);

				GenRes delRes = new GenRes();
				delRes.setName("删除");
				delRes.setPermission(entityName + ":delete");
				delRes.setSort_no(3);
				delRes.setPid(pid);
				delRes.setType("button");
				delRes.setInsert_time(new Date());

				String delResSql = SqlUtil.insertSQL("com.syretro.generator.GenRes", resTable, delRes);
				List list = new ArrayList();
				list.add(insertResSql);
				list.add(updateResSql);
				list.add(delResSql);
				// All three button rows share the same pid and are ordered by sort_no 1, 2 and 3.
				GenDBUtil.executeBatch(list);
				logger.debug("添加权限菜单成功");
			} else {
				logger.debug("添加权限菜单失败");
			}
		} catch (Exception e) {
			logger.error("添加权限菜单异常", e);
		}
	}
}
