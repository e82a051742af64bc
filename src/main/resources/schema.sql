-- 权限表（generator.properties的RES_TABLE）与示例表t_user，可重复执行
CREATE TABLE IF NOT EXISTS t_res (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  name VARCHAR(64) NOT NULL COMMENT '名称',
  url VARCHAR(255) COMMENT '地址',
  permission VARCHAR(128) COMMENT '权限标识',
  sort_no INT COMMENT '排序号',
  pid INT NOT NULL DEFAULT 0 COMMENT '上级菜单ID',
  type VARCHAR(16) COMMENT '类型：url菜单，button按钮',
  insert_time DATETIME COMMENT '添加时间',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='权限资源';

CREATE TABLE IF NOT EXISTS t_user (
  id INT NOT NULL AUTO_INCREMENT COMMENT '主键',
  username VARCHAR(64) NOT NULL COMMENT '用户名',
  real_name VARCHAR(64) COMMENT '真实姓名',
  age INT COMMENT '年龄',
  birthday DATE COMMENT '生日',
  inserter INT COMMENT '添加人',
  insert_time DATETIME COMMENT '添加时间',
  updater INT COMMENT '修改人',
  update_time DATETIME COMMENT '修改时间',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4 COMMENT='用户';
