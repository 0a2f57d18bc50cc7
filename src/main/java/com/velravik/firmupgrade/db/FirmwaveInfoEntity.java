/*
 * Stores firmware version records in a table whose integer _id is what DevFwStatusEntity
 * references as current_fw_id. Each record holds a version string, a firmware type, a changelog
 * and the id of the local file row. A caller saves an entity, then getFirmId finds its _id by
 * version and type. queryFirmwave turns such an id back into an entity, delete removes rows by
 * version and type, and findAllFirmwaves writes all rows to the log.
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
 * 硬件版本号存储至本地
 */
public class FirmwaveInfoEntity implements BaseTable {

    /**
     * Public so DevFwStatusEntity can name this table in its foreign key.
     */
    public static final String TABLE_NAME = FirmwaveInfoEntity.class.getSimpleName();

    public static final String COLUME_NAME_ID = "_id";

    private static final String COLUME_NAME_FIRMWAVE_VERSION = "version";

    private static final String COLUME_NAME_FIRMWAVE_CHANGELOG = "changelog";

    private static final String COLUME_NAME_FIRMWAVE_TYPE = "fwType";

    private static final String COLUMN_NAME_FIRMWAVE_MD5 = "md5";

    private static final String COLUMN_NAME_FIRMWAVE_URL = "url";

    /**
     * 该固件文件对应本地 存储的固件文件主键
     */
    private static final String COLUMN_NAME_FIRMWAVE_FILE_ID = "fid";


    /**
     * The only columns are _id, version, fwType, changelog and fid; the url and md5 fields live
     * only in memory and are never stored or read back.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME
            + "("
            + COLUME_NAME_ID + " integer primary key autoincrement,"
            + COLUME_NAME_FIRMWAVE_VERSION + " text,"
            + COLUME_NAME_FIRMWAVE_TYPE + " integer,"
            + COLUME_NAME_FIRMWAVE_CHANGELOG + " text,"
            + COLUMN_NAME_FIRMWAVE_FILE_ID + " text"
            + ")";

    /**
     * id 主键
     */
    private int id;

    /**
     * 版本
     */
    public String version;

    /**
     * 硬件版本的类型
     */
    public int type;

    /**
     * 变更日志
     */
    public String changeLog;

    /**
     * 固件存储地址
     */
    public String url;

    /**
     * 固件 MD5
     */
    public String md5;

    /**
     * 固件保存至本地的文件主键
     */
    public String fileId;

    public FirmwaveInfoEntity() {

    }

    public FirmwaveInfoEntity(String version, String changeLog, int type, String fId) {
        this.version = version;
        this.changeLog = changeLog;
        this.type = type;
        this.fileId = fId;
    }

    @Override
    public long save(Context context) {
        // The autoincrement _id is the only unique column, so CONFLICT_IGNORE has nothing to skip
        // and each call adds a new row, even for a version and type already stored. The result is
        // the row id, or -1 on failure.
        ContentValues cv = new ContentValues();
        cv.put(COLUME_NAME_FIRMWAVE_VERSION, version);
        cv.put(COLUME_NAME_FIRMWAVE_CHANGELOG, changeLog);
        cv.put(COLUME_NAME_FIRMWAVE_TYPE, type);
        cv.put(COLUMN_NAME_FIRMWAVE_FILE_ID, fileId);

        return FirmwaveDbHelper.getInstance(context).getDb().insertWithOnConflict
                (TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns the _id of the first row the cursor yields for this instance's version and type, or
     * -1 when none matches or the read fails. When repeated saves have left duplicate rows, no
     * order clause decides which row comes first.
     */
    public int getFirmId(Context context) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                COLUME_NAME_FIRMWAVE_VERSION + "=? And " + COLUME_NAME_FIRMWAVE_TYPE + "=?",
                new String[]{version, String.valueOf(type)},
                null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Returning inside the loop stops at the first row, and finally still closes
                    // the cursor.
                    return cursor.getInt(cursor.getColumnIndex(COLUME_NAME_ID));
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Removes every row with this version and type and returns the count. With foreign keys on,
     * DevFwStatusEntity rows whose current_fw_id pointed at a removed row are deleted too.
     */
    public long delete(Context context) {
        return FirmwaveDbHelper.getInstance(context).getDb().delete(TABLE_NAME,
                COLUME_NAME_FIRMWAVE_VERSION + "=? and " + COLUME_NAME_FIRMWAVE_TYPE + "=?",
                new String[]{version, String.valueOf(type)});
    }

    /**
     * Uses no field of this instance; it returns null when no row has this id or the read fails.
     */
    public FirmwaveInfoEntity queryFirmwave(Context context, int id) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                COLUME_NAME_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        FirmwaveInfoEntity firmwaveInfo = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                firmwaveInfo = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                LogUtil.d("dwj", "queryFirmwave fileId  = " + fileId);
                // id is private and set only here and in findAllFirmwaves, so entities built only
                // through the constructors report id 0.
                firmwaveInfo.id = id;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firmwaveInfo;
    }

    /**
     * Debug helper that reads every row, including its id, and logs each one under
     * FirmUpgradeDao.TAG; it returns nothing.
     */
    public static void findAllFirmwaves(Context context) {
        List<FirmwaveInfoEntity> firmwaveInfoList = new ArrayList<FirmwaveInfoEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                null,
                null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_ID));
                    String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));

                    String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));

                    FirmwaveInfoEntity firmwaveInfo = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    firmwaveInfo.id = id;
                    firmwaveInfoList.add(firmwaveInfo);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (FirmwaveInfoEntity info : firmwaveInfoList) {
            LogUtil.d(FirmUpgradeDao.TAG, info.toString());
        }
    }

    @Override
    public String getSQLCreateTable() {
        // Logged on each request; FirmwaveDbHelper.onCreate requests it once, when the database is
        // created.
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        return "FirmWaveInfo : id = " + id + "; version = " + version
                + "; changeLog = " + changeLog + "; fwType = " + type + ";fileId = " + fileId;
    }
}
