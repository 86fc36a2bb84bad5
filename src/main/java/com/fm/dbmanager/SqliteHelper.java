/*
 * Creates an ORMLite-backed SQLite database whose tables come from the entity classes passed in,
 * then stores objects and maps raw SQL results back to objects. Opening is lazy, and open() forces
 * it so that onCreate or onUpgrade runs at a known time. Inserts and queries both go through the
 * ORMLite DAO for the relevant class, and any SQLException is rethrown as an unchecked
 * IllegalStateException.
 */
package com.fm.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite 数据库：建好给定的表，按对象插入，按 SQL 查询成对象列表
 */
public class SqliteHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Entity classes to build tables for; onCreate reads this list, so it must hold every table
     * before the database is first opened.
     */
    private final List<Class<?>> tables;

    public SqliteHelper(Context context, String dbName, int version, List<Class<?>> tables) {
        super(context, dbName, null, version);
        this.tables = tables;
    }

    public void open() {
        // Getting a writable database runs onCreate on first use, or onUpgrade when the stored
        // version differs from the constructor's.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : tables) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade only adds tables that are missing; createTableIfNotExists leaves existing
        // tables and their columns as they are.
        onCreate(database, connectionSource);
    }

    @SuppressWarnings("unchecked")
    public void insert(String table, Object row) {
        try {
            ((Dao<Object, ?>) getDao(row.getClass())).create(row);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> queryForListBySql(String sql, String[] args, Class<T> clazz) {
        try {
            Dao<T, ?> dao = getDao(clazz);
            // A null args array becomes an empty one, so statements without ? placeholders still
            // run; the raw row mapper turns each result row into a T, and the rows are copied into
            // a new ArrayList.
            return new ArrayList<T>(dao.queryRaw(sql, dao.getRawRowMapper(), args == null ? new String[0] : args).getResults());
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
