/*
 * Keeps a local record of downloaded firmware files, keyed by the pair of download url and md5,
 * with a generated text id, a file name and a storage path. updateFirmFileInfo is the main entry:
 * it looks the pair up with queryFirmwaveFile, then either rewrites the name and path or saves a
 * new row under a random UUID. getFid maps a url and md5 to that id, and queryFirmwaveFileById
 * maps the id back to a full record.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirmwaveFileEntity implements BaseTable {


    private static String TABLE_NAME = FirmwaveFileEntity.class.getSimpleName();

    /**
     * 文件的id
     */
    public static final String COLUMN_NAME_ID = "_id";
    /**
     * 固件文件名称
     */
    public static final String COLUMN_NAME_FILE_NAME = "name";
    /**
     * 固件存储路径
     */
    public static final String COLUMN_NAME_FILE_PATH = "path";

    /**
     * 固件 md5
     */
    public static final String COLUMN_NAME_FILE_MD5 = "md5";

    /**
     * 固件地址
     */
    public static final String COLUMN_NAME_FILE_URL = "url";

    /**
     * The primary key is md5 plus url, so a second row with the same pair is ignored on save. _id
     * is unique text, so two rows cannot share an id, although several rows may hold a null id.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + " ("
            + COLUMN_NAME_ID + " text unique,"
            + COLUMN_NAME_FILE_NAME + " text,"
            + COLUMN_NAME_FILE_PATH + " text,"
            + COLUMN_NAME_FILE_MD5 + " varchar(40),"
            + COLUMN_NAME_FILE_URL + " text,"
            + "primary key (" + COLUMN_NAME_FILE_MD5 + "," + COLUMN_NAME_FILE_URL + ")"
            + ")";

    /**
     * 文件主键
     */
    public String id;

    public String fileName;

    public String filePath;

    public String md5;

    public String url;

    public FirmwaveFileEntity() {

    }

    public FirmwaveFileEntity(String id, String fileName, String filePath, String md5, String url) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.url = url;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    @Override
    public long save(Context context) {
        // Null fields are stored as empty strings, so a later lookup has to pass "" rather than
        // null to find them; id is stored exactly as given.
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_FILE_NAME, fileName == null ? "" : fileName);
        cv.put(COLUMN_NAME_FILE_PATH, filePath == null ? "" : filePath);
        cv.put(COLUMN_NAME_FILE_MD5, md5 == null ? "" : md5);
        cv.put(COLUMN_NAME_FILE_URL, url == null ? "" : url);
        cv.put(COLUMN_NAME_ID, id);
        // Returns the new row id, or -1 when the md5 and url pair or the id already exists, or
        // when the insert fails.
        long ret = FirmwaveDbHelper.getInstance(context).getDb().insertWithOnConflict
                (TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("dwj","save  :"+ret);
        return ret;

    }

    /**
     * Uses no field of this instance; it returns a new entity for the row with this id, or null
     * when none exists or the read fails.
     */
    public FirmwaveFileEntity queryFirmwaveFileById(Context context, String id) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                COLUMN_NAME_ID + "=?",
                new String[]{id}, null, null, null);
        FirmwaveFileEntity file = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                String path = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                file = new FirmwaveFileEntity();

                file.id = id;
                file.filePath = path;
                file.fileName = name;
                file.md5 = md5;
                file.url = url;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * Matches url and md5 exactly; the md5 and url in the result are the arguments, not values
     * read back from the row.
     */
    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                "url=? and md5=?",
                new String[]{url, md5}, null, null, null);
        FirmwaveFileEntity file = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                String path = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                file = new FirmwaveFileEntity();
                file.id = id;
                file.fileName = name;
                file.filePath = path;
                file.md5 = md5;
                file.url = url;
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return file;
    }

    /**
     * Returns the number of rows updated when the pair exists, otherwise the row id from save.
     * Example: the first call for a url and md5 inserts a row and may return 1 as its row id, and
     * a second call with a new path updates that row and returns 1 as a count, so the value alone
     * does not show which case ran.
     */
    public static long updateFirmFileInfo(Context context, String url, String md5, String fileName, String filePath) {
        long l = 0;
        // Nulls are matched as empty strings, the form save stores them in.
        url = url == null ? "" : url;
        md5 = md5 == null ? "" : md5;
        // Looking the pair up first keeps the existing id stable when only the name or path
        // changes.
        FirmwaveFileEntity entity = queryFirmwaveFile(context, url, md5);
        //有这个了，就更新文件名和路径
        if (entity != null) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_NAME_FILE_NAME, fileName);
            cv.put(COLUMN_NAME_FILE_PATH, filePath);
            // Only name and path change, and the key columns and id are kept; unlike save, a null
            // name or path is written here as null.
            int update = FirmwaveDbHelper.getInstance(context).getDb().update(TABLE_NAME, cv,
                    COLUMN_NAME_FILE_MD5 + "=? and " + COLUMN_NAME_FILE_URL + "=?",
                    new String[]{md5, url});
            l = update;
        } else {
            //没有这个文件，就生成一个 id，并进行保存
            FirmwaveFileEntity file = new FirmwaveFileEntity();
            // A random UUID gives the new row a unique text id, which FirmwaveInfoEntity can keep
            // as its fid.
            file.id = UUID.randomUUID().toString();
            file.url = url;
            file.md5 = md5;
            file.fileName = fileName;
            file.filePath = filePath;
            l = file.save(context);
        }
        return l;
    }

    public static String getFid(Context context, String url, String md5) {
        // A null or empty url or md5 returns null without a query, so rows stored with "" for a
        // missing url or md5 are never found through this method.
        if (TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(md5)) {
            return null;
        }
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME, null,
                "url=? and md5=?",
                new String[]{url, md5}, null, null, null);
        String id = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // The id stays null when no row matches or the read throws.
                id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;

    }

    /**
     * Debug helper that reads every row into entities and logs each one under FirmUpgradeDao.TAG;
     * it returns nothing.
     */
    public static void findAllFileInfos(Context context) {
        List<FirmwaveFileEntity> fileList = new ArrayList<FirmwaveFileEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context).getDb().query(TABLE_NAME,
                null,
                null,
                null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                    FirmwaveFileEntity file = new FirmwaveFileEntity(id, name, path, md5, url);
                    fileList.add(file);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (FirmwaveFileEntity entity : fileList) {
            LogUtil.d(FirmUpgradeDao.TAG, entity.toString());
        }

    }

    @Override
    public String toString() {
        return "FirmwaveInfo : id = " + id + "; fileName = " + fileName
                + "; filePath = " + filePath + "; md5 = " + md5
                + "; url = " + url;
    }
}
