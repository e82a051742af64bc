/*
 * A plain bean, one getter and setter per field and nothing else; underscores in sort_no and
 * insert_time carry into the getter names and so into the built column names.
 */
package com.syretro.generator;

import java.util.Date;

/**
 * One row of the RES_TABLE table: a permission menu or button. SqlUtil.insertSQL turns each getter
 * into a column (getSort_no gives sort_no).
 */
public class GenRes {
	private String name;
	private String url;
	private String permission;
	private Integer sort_no;
	/**
	 * Id of the parent menu: the rows written for a new menu use 0 for the menu and the menu's id
	 * for its buttons.
	 */
	private Integer pid;
	private String type;
	private Date insert_time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public Integer getSort_no() {
		return sort_no;
	}

	public void setSort_no(Integer sort_no) {
		this.sort_no = sort_no;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getInsert_time() {
		return insert_time;
	}

	public void setInsert_time(Date insert_time) {
		this.insert_time = insert_time;
	}
}
