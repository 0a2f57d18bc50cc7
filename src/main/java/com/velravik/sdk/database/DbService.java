/*
 * Opens the app's SQLite database through DbUtils under a fixed file name and schema version, and
 * registers itself as the upgrade listener. Subclasses reach the shared DbUtils through getDb and
 * release it with close.
 */
package com.velravik.sdk.database;

import android.content.Context;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.util.DbUtils;

/**
 * 数据存储服务
 */
public abstract class DbService implements DbUtils.DbUpgradeListener {
    private static final String DB_NAME = "velravik.db";
    /**
     * Passed to DbUtils.create with this listener; onUpgrade below acts only when moving from
     * version 1 to 2.
     */
    private static final int DB_VERSION = 2;

    private DbUtils mDBUtils;

    public DbService(Context context) {
        mDBUtils = DbUtils.create(context, DB_NAME, DB_VERSION, this);
    }

    public DbUtils getDb() {
        return mDBUtils;
    }

    public void close() {
        mDBUtils.close();
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        if (oldVersion == 1 && newVersion == 2) {
            // Each ALTER has its own try, so one failure does not skip the rest.
            try {
                db.execNonQuery("alter table dbdevice add template text");//模板属性
            } catch (DbException e) {
                e.printStackTrace();
            }
            try {
                db.execNonQuery("alter table dbdevice add euid text");//组id
            } catch (DbException e) {
                e.printStackTrace();
            }
            try {
                db.execNonQuery("alter table user add is_perfect integer");//用户资料是否完备
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
