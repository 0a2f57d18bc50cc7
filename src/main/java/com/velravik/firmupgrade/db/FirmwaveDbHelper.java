/*
 * Owns the single "firm_wave" SQLite database shared by the entity classes. The first getInstance
 * call builds the helper, onCreate creates all five tables in one pass, and every read or write in
 * the entities goes through getDb.
 */
package com.velravik.firmupgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.utils.LogUtil;

public class FirmwaveDbHelper extends SQLiteOpenHelper {
    /**
     * 数据库名
     */
    private final static String DB_NAME = "firm_wave";

    /**
     * 数据库版本
     */
    private static final int DB_VERSION = 16;

    /**
     * volatile lets the double-checked lock in getInstance hand the fully built helper to other
     * threads.
     */
    private static volatile FirmwaveDbHelper mInstance;

    private FirmwaveDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Only the first caller's context builds the helper; contexts passed on later calls are
     * ignored.
     */
    public static FirmwaveDbHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FirmwaveDbHelper.class) {
                if (mInstance == null) {
                    mInstance = new FirmwaveDbHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //统一构建数据库表
        LogUtil.d(UserEntity.TABLE_NAME, "onCreate");
        db.execSQL(new UserEntity().getSQLCreateTable());
        db.execSQL(new DevFwStatusEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveInfoEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveFileEntity().getSQLCreateTable());
        db.execSQL(new UpgradeEntity().getSQLCreateTable());

    }

    /**
     * Raising DB_VERSION reaches this method, which does nothing, so existing tables keep their
     * old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing
    }

    public SQLiteDatabase getDb() {
        SQLiteDatabase db = getWritableDatabase();
        //打开外键开关,onDelete cascade才会有效
        db.execSQL("PRAGMA foreign_keys = ON;");
        return db;
    }
}
