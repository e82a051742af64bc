package com.syretro.generator;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidDataSourceFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * One Druid pool, built once from db.properties on the classpath and shared by all callers.
 */
public final class GenDBUtil {
    private static DruidDataSource dataSource;
    static {
        // If loading fails, the error is only printed and dataSource stays null.
        try {
            Properties p = new Properties();
            p.load(GenDBUtil.class.getClassLoader().getResourceAsStream("db.properties"));
            dataSource = (DruidDataSource) DruidDataSourceFactory.createDataSource(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DruidDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Returns null rather than throwing when no connection can be obtained.
     */
    public static Connection getConnection() {
        Connection conn = null;
        try {
            conn = getDataSource().getConnection();
        }catch (SQLException e) {
        	e.printStackTrace();
    	}catch (Exception e) {
        	e.printStackTrace();
    	}
        return conn;
    }

    /**
     * Gives only the first result row: null when the query returns no rows, and an empty map when
     * it fails with SQLException.
     */
    public static Map executeMap(String sql) {
        Map map = new LinkedHashMap();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            List list = GenCommon.extractData(rs);
            if (list.size() > 0) {
                map = (Map) list.get(0);
            } else {
                map = null;
            }
        }catch (SQLException err) {
	        err.printStackTrace();
    	}finally {
            close(rs, stmt, conn);
    	}
        return map;
    }

    /**
     * Runs an insert, update, delete or DDL statement and gives the rows changed; 0 when it fails
     * with SQLException.
     */
    public static Integer executeNonQuery(String sql) {
        Integer result = 0;
        Connection conn = null;
        Statement stmt = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            result = stmt.executeUpdate(sql);
        }catch (SQLException err) {
	        err.printStackTrace();
    	}finally {
            close(stmt, conn);
    	}
        return result;
    }

    /**
     * Gives the first column of the first row as Integer, for example the new id from
     * "select Max(id) id from ..."; 0 when there is no row, the value is null or it fails with
     * SQLException.
     */
    public static Integer executeCount(String sql) {
        Map map = executeMap(sql);
        Object value = map == null || map.isEmpty() ? null : map.values().iterator().next();
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * Runs the SQL strings of the list as one batch.
     */
    public static void executeBatch(List list) {
        Connection conn = null;
        Statement stmt = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            for (Object sql : list) {
                stmt.addBatch((String) sql);
            }
            stmt.executeBatch();
        }catch (SQLException err) {
	        err.printStackTrace();
    	}finally {
            close(stmt, conn);
    	}
    }

    /**
     * Closes each resource that was opened, in the order given; null ones were never opened.
     */
    private static void close(AutoCloseable... resources) {
        for (AutoCloseable resource : resources) {
            if (resource != null) {
                try {
                    resource.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
