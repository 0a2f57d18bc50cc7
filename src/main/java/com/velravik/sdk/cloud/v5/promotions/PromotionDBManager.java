/*
 * Stores and reads promotion records in the promotion table. It maps deviceId to device_id,
 * activityId to activity_id and yyyyMMddHH to happen_day. The constructor takes the shared helper
 * and opens a writable database once, and every later method uses that handle, so closeDB must
 * come last. Update and delete find rows by the device and activity pair, the same pair
 * Promotion.equals compares.
 */
package com.velravik.sdk.cloud.v5.promotions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import static com.velravik.sdk.cloud.v5.promotions.PromotionDBHelper.DATABASE_TABLE_NAME;

public class PromotionDBManager {

    private PromotionDBHelper helper;
    private SQLiteDatabase db;

    /**
     * On first use, getWritableDatabase may create the table through the helper's onCreate.
     */
    public PromotionDBManager(Context context) {
        helper = PromotionDBHelper.getInstance(context);
        db = helper.getWritableDatabase();
    }

    /**
     * add a promotion
     *
     * @param promotion
     */
    public void insert(Promotion promotion) {
        ContentValues cv = new ContentValues();
        cv.put("device_id", promotion.deviceId);
        cv.put("activity_id", promotion.activityId);
        cv.put("happen_day", promotion.yyyyMMddHH);
        // The table enforces no uniqueness on device and activity, so inserting the same pair
        // twice stores two rows.
        db.insert(DATABASE_TABLE_NAME, null, cv);
    }

    /**
     * 批量插入
     *
     * @param promotions
     */
    public void insert(List<Promotion> promotions) {
        // One transaction commits every row together; an exception thrown inside the loop skips
        // setTransactionSuccessful, so endTransaction rolls all of them back.
        db.beginTransaction();
        try {
            for (Promotion promotion : promotions) {
                ContentValues cv = new ContentValues();
                cv.put("device_id", promotion.deviceId);
                cv.put("activity_id", promotion.activityId);
                cv.put("happen_day", promotion.yyyyMMddHH);
                db.insert(DATABASE_TABLE_NAME, null, cv);
            }
            // 设置事务处理成功，不设置会自动回滚不提交
            db.setTransactionSuccessful();
        } finally {
            //设置事务结束
            db.endTransaction();
        }
    }

    /**
     * 更新数据库
     *
     * @param promotion
     */
    public void update(Promotion promotion) {
        // Only happen_day changes, and every row matching the device and activity pair is updated.
        ContentValues cv = new ContentValues();
        cv.put("happen_day", promotion.yyyyMMddHH);
        db.update(DATABASE_TABLE_NAME,
                cv,
                "device_id = ? and activity_id = ?",
                new String[]{promotion.deviceId, String.valueOf(promotion.activityId)});
    }

    public void delete(Promotion promotion) {
        db.delete(DATABASE_TABLE_NAME,
                "device_id = ? and activity_id = ?",
                new String[]{promotion.deviceId, String.valueOf(promotion.activityId)});
    }

    /**
     * query all promotions, return list
     *
     * @return List<Promotion>
     */
    public List<Promotion> query() {
        ArrayList<Promotion> promotions = new ArrayList<Promotion>();
        // Columns are looked up by name through getColumnIndex, so the column order in the table
        // does not matter.
        Cursor c = db.rawQuery("SELECT * FROM " + DATABASE_TABLE_NAME, null);
        while (c.moveToNext()) {
            Promotion promotion = new Promotion();
            promotion.deviceId = c.getString(c.getColumnIndex("device_id"));
            promotion.activityId = c.getInt(c.getColumnIndex("activity_id"));
            promotion.yyyyMMddHH = c.getInt(c.getColumnIndex("happen_day"));
            promotions.add(promotion);
        }
        c.close();
        return promotions;
    }

    /**
     * 按设备ID查询
     *
     * @param deviceId
     * @return
     */
    public List<Promotion> queryByDeviceId(String deviceId) {
        ArrayList<Promotion> promotions = new ArrayList<Promotion>();
        // The device ID is bound as a query argument rather than joined into the SQL text.
        Cursor c = db.rawQuery("SELECT * FROM " + DATABASE_TABLE_NAME + " WHERE device_id = ?", new String[]{deviceId});
        while (c.moveToNext()) {
            Promotion promotion = new Promotion();
            promotion.deviceId = c.getString(c.getColumnIndex("device_id"));
            promotion.activityId = c.getInt(c.getColumnIndex("activity_id"));
            promotion.yyyyMMddHH = c.getInt(c.getColumnIndex("happen_day"));
            promotions.add(promotion);
        }
        c.close();
        return promotions;
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        db.close();
    }
}
