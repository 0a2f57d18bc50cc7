/*
 * Opens and creates the SQLite database that holds promotion rows, with one helper per process
 * shared through getInstance. The table has an autoincrement _id plus device_id, activity_id and
 * happen_day columns, matching the fields PromotionDBManager reads and writes.
 */
package com.velravik.sdk.cloud.v5.promotions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PromotionDBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "service.db";
    public static final String DATABASE_TABLE_NAME = "promotion";
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + DATABASE_TABLE_NAME;

    private static volatile PromotionDBHelper mInstance;

    private PromotionDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Double-checked locking on the volatile field builds the helper once; the Context passed on
     * any later call is ignored.
     */
    public static PromotionDBHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PromotionDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new PromotionDBHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_NAME + "(" +
                "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", device_id" + " VARCHAR" +
                ", activity_id" + " INTEGER" +
                ", happen_day" + " INTEGER" +
                ")";
        db.execSQL(sql);
    }

    /**
     * Empty, so raising DATABASE_VERSION on its own leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


}
