/*
 * Stores one row per account, device and firmware type in a SQLite table opened through
 * FirmwaveDbHelper. Each row records the current and newest firmware rows, whether an update
 * exists and the upgrade type. Instances are filled through the public fields or the full
 * constructor, then written with save (insert, conflicts ignored) or update (rewrite the row
 * matched by device, account and type). The query methods read rows back into new instances, and
 * findAllInfos writes every row to the log. Rows reference UserEntity and FirmwaveInfoEntity, so
 * deleting those parent rows removes the matching rows here.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :记录硬件版本的现状，是否是最新固件，哪种类型固件，更新类型
 */
public class DevFwStatusEntity implements BaseTable {

    /**
     * The table name is the class's simple name, so renaming the class points every statement at a
     * different table.
     */
    private static final String TABLE_NAME = DevFwStatusEntity.class.getSimpleName();

    private static final String COLUMN_NAME_ID = "_id";

    private static final String COLUMN_DEVICE_ID = "device_id";

    private static final String COLUMN_ACCOUNT_UID = "uid";

    private static final String COLUMN_CURRENT_FW_ID = "current_fw_id";

    private static final String COLUMN_NEWEST_FW_ID = "newest_fw_id";

    private static final String COLUMN_HAS_NEW_VERSION = "has_new_version";

    private static final String COLUMN_FW_TYPE = "fw_type";

    private static final String COLUMN_UPGRADE_TYPE = "upgrade_type";

    /**
     * Nothing in the schema makes device_id, uid and fw_type unique, so save can add several rows
     * for the same triple, while update and queryStatusByDevIdAndType treat that triple as the
     * key. The cascades only fire because FirmwaveDbHelper.getDb turns on foreign keys for its
     * connection, and newest_fw_id has no such reference.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + "("
            + "_id integer primary key autoincrement,"
            + "device_id varchar(40),"
            + "uid integer,"
            + "current_fw_id integer,"

            + "newest_fw_id integer,"
            + "has_new_version integer,"
            + "fw_type integer,"
            + "upgrade_type integer,"

            //引用UserEntity的id作为外键，当父表删除时，从表对应的数据也删除
            + "foreign key (uid) references " + UserEntity.TABLE_NAME + " (_id) on delete cascade,"
            //引用FirmwaveInfoEntity的id作为外键，当父表删除时，从表对应的数据也删除
            + "foreign key (current_fw_id) references " + FirmwaveInfoEntity.TABLE_NAME + " (_id) on delete cascade"
            + ")";

    /**
     * Row _id; of the reads in this class only findAllInfos copies it into the instance.
     */
    public int id;
    public String deviceId;
    public int uid;
    public int currentFwId;
    public int newestFwId;
    /**
     * Stored as integer 1 or 0, and read back as true only for exactly 1.
     */
    public boolean hasNewVersion;
    /**
     * Firmware type, stored in fw_type; one device can have a row for each type.
     */
    public int type;
    /**
     * Stored in upgrade_type; it does not appear in the toString text.
     */
    public int gradeType;

    public DevFwStatusEntity() {

    }

    public DevFwStatusEntity(String deviceId, int uid, int currentFwId,
                             int newestFwId, boolean hasNewVersion, int type, int gradeType) {
        this.deviceId = deviceId;
        this.uid = uid;
        this.currentFwId = currentFwId;
        this.newestFwId = newestFwId;
        this.hasNewVersion = hasNewVersion;
        this.type = type;
        this.gradeType = gradeType;
    }

    /**
     * 保存版本号、其他版号以及是否有新版本，已存在冲突时忽略
     */
    @Override
    public long save(Context context) {
        // Every column except _id is written, so SQLite assigns the id; the returned row id is not
        // copied into the id field.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCOUNT_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1 : 0);
        cv.put(COLUMN_FW_TYPE, type);
        cv.put(COLUMN_UPGRADE_TYPE, gradeType);

        // With CONFLICT_IGNORE the call returns the new row id, or -1 when the insert is ignored
        // or fails, and that value goes back to the caller unchanged.
        long effectRow = FirmwaveDbHelper.getInstance(context).getDb().insertWithOnConflict
                (TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("dwj", "uid = " + uid + "; deviceId = " + deviceId + "; currentFwId = " + currentFwId
                + "; newestFwId = " + newestFwId + ";new_version = " + hasNewVersion + "; fwType = "
                + type + "; effectRow :" + effectRow);
        return effectRow;
    }

    /**
     * Matches on device_id, uid and fw_type, so the same device under another account is left
     * untouched.
     */
    public long update(Context context) {
        // The same full set of columns as save is written, so the three match columns are
        // rewritten with the values they were matched on.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCOUNT_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1 : 0);
        cv.put(COLUMN_FW_TYPE, type);
        cv.put(COLUMN_UPGRADE_TYPE, gradeType);

        // Returns the number of rows changed, which is 0 when no row has this device, account and
        // type; nothing is inserted in that case, so the row has to be saved first.
        int update = FirmwaveDbHelper.getInstance(context).getDb().update(TABLE_NAME, cv,
                COLUMN_DEVICE_ID + "=? AND " + COLUMN_ACCOUNT_UID + "=? AND " + COLUMN_FW_TYPE + "=?",
                new String[]{deviceId, String.valueOf(uid), String.valueOf(type)});
        LogUtil.d("dwj","update currentFwId  = "+currentFwId+"; newestFwid = "+newestFwId+"; update = "+update );
        // Writes the whole table to the log after each update; this has no effect on the return
        // value.
        findAllInfos(context);
        return update;
    }

    /**
     * 通过设备Id（唯一）,查询该智能设备的固件状态，
     * 一个智能设备可能有固件版本、系统版本、声音版本等之分，所以集合里保存的是各个版本序号、当前版本号、最新版本号、是否是刚级版本，进行检测是否有最新版本的
     *
     * @param context  层上下文环境，用于打开数据库
     * @param deviceId 智能设备唯一标识， 用它区分是哪种设备
     * @return 此智能设备所有的已经检测的信息，保存于一个集合
     */
    public List<DevFwStatusEntity> queryStatusByDevId(Context context, int uid, String deviceId) {
        // Stays empty when nothing matches, when the cursor is null, or when reading throws before
        // the first row.
        List<DevFwStatusEntity> statusEntities = new ArrayList<DevFwStatusEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                COLUMN_DEVICE_ID + "=? And " + COLUMN_ACCOUNT_UID + "=?",
                new String[]{deviceId, String.valueOf(uid)},
                null, null, null);
        try {
            if (cursor != null) {
                // Any exception ends the loop silently and keeps the rows already added; the
                // finally block still closes the cursor.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int hasNewVersionVal = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int gradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    // deviceId and uid come from the arguments rather than from the row, since the
                    // where clause already fixes them.
                    DevFwStatusEntity status = new DevFwStatusEntity(deviceId, uid, currentFwId,
                            newestFwId, hasNewVersionVal == 1, type, gradeType);
                    statusEntities.add(status);
                    LogUtil.d("dwj","queryStatusByDevId currentFwId  = "+currentFwId+"; newestFwid = "+newestFwId);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statusEntities;
    }


    /**
     * Static lookup of one row for a device, account and firmware type; when several rows match,
     * only the first the cursor yields is used. Returns null when none matches or the read fails.
     */
    public static DevFwStatusEntity queryStatusByDevIdAndType(Context context, int uid,
                                                              String deviceId, int firmType) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                COLUMN_DEVICE_ID + "=? AND " + COLUMN_ACCOUNT_UID + "=? AND " + COLUMN_FW_TYPE + "=?",
                new String[]{deviceId, String.valueOf(uid), String.valueOf(firmType)},
                null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int hasNewVersionVal = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int gradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    // Returning inside try still runs finally, so the cursor is closed before the
                    // entity reaches the caller.
                    return new DevFwStatusEntity(deviceId, uid, currentFwId,
                            newestFwId, hasNewVersionVal == 1, type, gradeType);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Debug helper that reads every row, including its id, and logs each one under
     * FirmUpgradeDao.TAG; it returns nothing and changes no data.
     */
    public static void findAllInfos(Context context) {
        List<DevFwStatusEntity> statusEntities = new ArrayList<DevFwStatusEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME,
                null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String devId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_ID));
                    int uid = cursor.getInt(cursor.getColumnIndex(COLUMN_ACCOUNT_UID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    boolean hasNewVerion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION)) == 1;
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int gradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    DevFwStatusEntity status = new DevFwStatusEntity(devId, uid, currentFwId, newestFwId,
                            hasNewVerion, type, gradeType);
                    status.id = id;
                    statusEntities.add(status);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Logging happens after the cursor is closed, so a failed read logs only the rows
        // collected before the failure.
        for (DevFwStatusEntity entity : statusEntities) {
            LogUtil.d(FirmUpgradeDao.TAG, entity.toString());
        }
    }

    @Override
    public String getSQLCreateTable() {
        // Logs the statement each time it is requested; FirmwaveDbHelper.onCreate requests it
        // once, when the database file is created.
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        return "DevFwStatus : id = " + id + "; deviceId = " + deviceId
                + "; uid = " + uid + "; currentFwId = " + currentFwId + "; newestFwId = " + newestFwId
                + "; hasNewVersion = " + hasNewVersion + "; fwType = " + type;
    }
}
