/*
 * Keeps accounts in a SQLite table that gives each one an auto-increment id, reached through the
 * shared database from FirmwaveDbHelper. An instance holds an account; save inserts it, getUid
 * looks up its id and delete removes it, all keyed by the account string. getAllUsers reads every
 * row into entities and writes each one's text form to the log under FirmUpgradeDao.TAG, returning
 * nothing to the caller.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * 用户表
 * Description :
 */
public class UserEntity implements BaseTable {

    public static final String COLUMN_NAME_ACCOUNT = "account";

    public static final String COLUMN_NAME_ID = "_id";

    /**
     * 表名称
     * 使用类名作为表名不利于混淆
     */
    public static final String TABLE_NAME = UserEntity.class.getSimpleName();

    /**
     * account is UNIQUE, so a second insert of the same account is rejected, and _id is assigned
     * by SQLite on insert.
     */
    private static final String TABLE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COLUMN_NAME_ACCOUNT + " TEXT UNIQUE," +
                    COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                    " )";
    /**
     * 账号
     */
    private String account;

    /**
     * Filled only when rows are read back in getAllUsers; an instance built from an account alone
     * keeps 0 here, and the value is used only by toString.
     */
    private int _id;

    public UserEntity(String account) {

        this.account = account;
    }

    public UserEntity() {
    }

    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(UserEntity.COLUMN_NAME_ACCOUNT, account);

        long numRow = FirmwaveDbHelper.getInstance(context)
                .getDb().insert(UserEntity.TABLE_NAME,
                        null,
                        cv);
        LogUtil.d(UserEntity.TABLE_NAME, "save num row :" + numRow);

        return numRow;
    }

    /**
     * Looks up this instance's account and returns its _id; the UNIQUE constraint means at most
     * one row matches, and -1 comes back when none does or the read throws.
     */
    public int getUid(Context context) {
        Cursor cursor = FirmwaveDbHelper.getInstance(context)
                .getDb().query(
                        UserEntity.TABLE_NAME,
                        null,
                        UserEntity.COLUMN_NAME_ACCOUNT + "=?",
                        new String[]{account}, null, null, null
                );
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex(UserEntity.COLUMN_NAME_ID));
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return -1;
    }

    /**
     * Returns the number of rows removed, which is 0 or 1 because account is unique.
     */
    public int delete(Context context) {
        int deleteRows = FirmwaveDbHelper.getInstance(context)
                .getDb().delete(UserEntity.TABLE_NAME,
                        UserEntity.COLUMN_NAME_ACCOUNT + "=?", new String[]{
                                account
                        });
        LogUtil.d(UserEntity.TABLE_NAME, "delete num row :" + deleteRows);

        return deleteRows;
    }



    public static void getAllUsers(Context context) {
        ArrayList<UserEntity> users = new ArrayList<UserEntity>();
        Cursor cursor = FirmwaveDbHelper.getInstance(context)
                .getDb().query(
                        UserEntity.TABLE_NAME,
                        null,
                        null,
                        null, null, null, null
                );
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String account = cursor.getString(cursor.getColumnIndex(UserEntity.COLUMN_NAME_ACCOUNT));
                    int id = cursor.getInt(cursor.getColumnIndex(UserEntity.COLUMN_NAME_ID));
                    UserEntity entity = new UserEntity(account);
                    // _id is private, but this assignment works because it happens inside the
                    // class itself.
                    entity._id = id;
                    users.add(entity);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        for (UserEntity user : users) {
            LogUtil.d(FirmUpgradeDao.TAG, user.toString());
        }
    }

    @Override
    public String getSQLCreateTable() {
        // Logs the CREATE statement each time the table definition is requested.
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        return "UserEntity : _id = " + _id + "; account = " + account;
    }
}
