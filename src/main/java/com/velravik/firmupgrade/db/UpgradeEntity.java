/*
 * Stores one upgrade record per device (device id, upgrade state, upgrade time) in a SQLite table
 * reached through the shared database from FirmwaveDbHelper. An instance holds the three column
 * values: save inserts a new row but leaves an existing row for the same device untouched, so
 * changing a known device's state goes through update. The static readers look a device up by id
 * and return 0 when no row matches or reading fails. The batch reader scans the whole table and
 * keeps only rows whose id is in the given list.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存设备升级状态的表
 * Description :
 * 设备升级状态表
 */
public class UpgradeEntity implements BaseTable {

    public static final String COLUMN_NAME_DEVICE_ID = "device_id";
    public static final String COLUMN_NAME_UPGRADE_STATE = "state";
    public static final String COLUMN_NAME_UPGRADE_TIME = "upgrade_time";

    /**
     * 表名称
     * 使用类名作为表名不利于混淆
     */
    public static final String TABLE_NAME = UpgradeEntity.class.getSimpleName();
    /**
     * device_id is the primary key, so the table holds at most one row per device; state falls
     * back to 0 when an insert omits it, while upgrade_time has no default.
     */
    private static final String TABLE_SQL =
            "create table " + TABLE_NAME + "(" + COLUMN_NAME_DEVICE_ID + " varchar(40) primary key" + "," +
                    COLUMN_NAME_UPGRADE_STATE + " integer default 0" + "," +
                    COLUMN_NAME_UPGRADE_TIME + " integer " +

                    ")";

    private String deviceId;
    /**
     * 升级状态
     */
    private int state;
    private long upgradeTime;

    public UpgradeEntity() {
    }

    public UpgradeEntity(String deviceId, int state, long upgradeTime) {
        this.deviceId = deviceId;
        this.state = state;
        this.upgradeTime = upgradeTime;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(UpgradeEntity.COLUMN_NAME_DEVICE_ID, deviceId);
        cv.put(UpgradeEntity.COLUMN_NAME_UPGRADE_STATE, state);
        cv.put(UpgradeEntity.COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        return FirmwaveDbHelper.getInstance(context).getDb()
                .insertWithOnConflict(UpgradeEntity.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * 更新升级状态
     */
    public long update(Context context) {
        // Writes only state and time to the row matching deviceId and returns the number of rows
        // changed, which is 0 when the device was never saved, so a first record must come from
        // save.
        ContentValues cv = new ContentValues();
        cv.put(UpgradeEntity.COLUMN_NAME_UPGRADE_STATE, state);
        cv.put(UpgradeEntity.COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        return FirmwaveDbHelper.getInstance(context).getDb()
                .update(UpgradeEntity.TABLE_NAME, cv,
                        UpgradeEntity.COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId});
    }

    /**
     * 获取设备的升级状态，没有记录或出错时返回0
     */
    public static int getUpgradeState(Context context, String deviceId) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb()
                .query(UpgradeEntity.TABLE_NAME, null,
                        UpgradeEntity.COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId}, null, null, null);
        // A missing row and an exception both fall through to return 0, so a stored state of 0
        // looks the same to the caller as no record.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex(UpgradeEntity.COLUMN_NAME_UPGRADE_STATE));
                }
            } catch (Exception e) {
            } finally {
                // The finally block also runs on the early return inside try, so the cursor is
                // closed on every path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return 0;
    }

    /**
     * 获取升级态
     */
    public static Map<String, Integer> getDevsUpgradestates(Context context, List<String> deviceIds) {
        HashMap<String, Integer> map = new HashMap<>();
        if (deviceIds != null) {
            // The query reads every row and filters by the list in memory, so devices without a
            // row are left out of the map rather than mapped to 0; for rows A=2 and B=1 and a list
            // [A, C] the result is {A=2}, and a null list gives an empty map.
            Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb()
                    .query(UpgradeEntity.TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    // If reading throws partway through, the rows already put stay in the returned
                    // map.
                    while (cursor.moveToNext()) {
                        String devId = cursor.getString(cursor.getColumnIndex(UpgradeEntity.COLUMN_NAME_DEVICE_ID));
                        int status = cursor.getInt(cursor.getColumnIndex(UpgradeEntity.COLUMN_NAME_UPGRADE_STATE));
                        if (deviceIds.contains(devId)) {
                            map.put(devId, status);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return map;
    }

    /**
     * Follows the same lookup as getUpgradeState, returning 0 when the device has no row or the
     * read fails.
     */
    public static long getUpgradeTime(Context context, String deviceId) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb()
                .query(UpgradeEntity.TABLE_NAME, null,
                        UpgradeEntity.COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndex(UpgradeEntity.COLUMN_NAME_UPGRADE_TIME));
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return 0;
    }
}
