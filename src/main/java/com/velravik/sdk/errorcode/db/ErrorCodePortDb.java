/*
 * Stores and retrieves error texts in the error_code table through the DbService base class.
 * Callers must call init with a context before the first getInstance, and the singleton then
 * creates the table if it is absent. Lookups and deletes match rows by code number, code type and
 * language. Each public data method is synchronized on the instance, so reads and writes do not
 * interleave. Database errors are printed and swallowed, so callers see null or no effect rather
 * than exceptions.
 */
package com.velravik.sdk.errorcode.db;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class ErrorCodePortDb extends DbService {

    private static ErrorCodePortDb mErrorCodePortDb;
    private static Context sContext;

    private ErrorCodePortDb(Context context) {
        super(context);
    }

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * Throws IllegalStateException when init was never called; once built, the instance keeps the
     * first context even if init is called again.
     */
    public final static ErrorCodePortDb getInstance() {
        if (mErrorCodePortDb == null) {
            if (sContext == null) {
                throw new IllegalStateException("ErrorCodePortDb should call method init() first");
            }
            synchronized (ErrorCodePortDb.class) {
                if (mErrorCodePortDb == null) {
                    mErrorCodePortDb = new ErrorCodePortDb(sContext);
                    mErrorCodePortDb.createDB();
                }
            }
        }
        return mErrorCodePortDb;
    }

    public synchronized void addItems(List<ErrorCode> list) {
        // Each item is saved separately, so a failed save is printed and the loop moves on to the
        // next item.
        for (ErrorCode errorCode : list) {
            ErrorCodeBean errorCodeBean = new ErrorCodeBean();

            errorCodeBean.setCodeNum(errorCode.getCodeNum());
            errorCodeBean.setCodeString(errorCode.getCodeString());
            errorCodeBean.setCodeType(errorCode.getCodeType().getInt());
            errorCodeBean.setLanguageType(errorCode.getLanguageType());
            try {
                getDb().save(errorCodeBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void addItem(ErrorCode errorCode) {
        ErrorCodeBean err = new ErrorCodeBean();
        err.setCodeNum(errorCode.getCodeNum());
        err.setCodeString(errorCode.getCodeString());
        err.setCodeType(errorCode.getCodeType().getInt());
        err.setLanguageType(errorCode.getLanguageType());
        try {
            getDb().save(err);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public synchronized String queryErrorCode(ErrorCode errorCode) {
        List<ErrorCodeBean> allErrorCodeList = null;
        String CodeString = null;
        try {
            allErrorCodeList = getDb().findAll(Selector.from(ErrorCodeBean.class)
                    .where(ErrorCodeBean.CODE_NUM, "=", errorCode.getCodeNum())
                    .and(ErrorCodeBean.CODE_TYPE, "=", errorCode.getCodeType().getInt())
                    .and(ErrorCodeBean.LANGUAGE_TYPE, "=", errorCode.getLanguageType()));
        } catch (DbException e) {
            e.printStackTrace();
        }

        // A query failure leaves the list null, so it is handled the same as no match.
        if (allErrorCodeList == null || allErrorCodeList.size() == 0) {
            return CodeString;
        }

        /**
         * 获取数据库中对应一个语言的一组错误码数组中的某一个
         */
        if (allErrorCodeList.size() > 1) {
            // When several rows match, no text is returned. Instead, every row with this type and
            // language is deleted, including rows for other code numbers, and the method returns
            // null.
            deleteType(errorCode);
        } else {
            CodeString = allErrorCodeList.get(0).getCodeString();
            return CodeString;
        }
        return CodeString;
    }

    public synchronized void deleteItem(ErrorCode errorCode) {
        try {
            getDb().delete(ErrorCodeBean.class, WhereBuilder.b()
                    .expr(ErrorCodeBean.CODE_NUM, "=", errorCode.getCodeNum())
                    .and(ErrorCodeBean.CODE_TYPE, "=", errorCode.getCodeType().getInt())
                    .and(ErrorCodeBean.LANGUAGE_TYPE, "=", errorCode.getLanguageType()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteType(ErrorCode errorCode) {
        try {
            getDb().delete(ErrorCodeBean.class, WhereBuilder.b()
                    .expr(ErrorCodeBean.CODE_TYPE, "=", errorCode.getCodeType().getInt())
                    .and(ErrorCodeBean.LANGUAGE_TYPE, "=", errorCode.getLanguageType()));

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from getInstance; an existing table is left untouched.
     */
    private void createDB() {
        try {
            getDb().createTableIfNotExist(ErrorCodeBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
