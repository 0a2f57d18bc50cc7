/*
 * Resolves an error code's text by querying the local error-code table through the ErrorCodePortDb
 * singleton, logging hits and returning null when nothing usable is stored.
 */
package com.velravik.sdk.errorcode.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.errorcode.parser.ErrorCodeParser;

public class DBParser extends ErrorCodeParser {

    public DBParser(Context context) {
        super(context);
    }

    @Override
    public String getString(ErrorCode errorCode) {
        // Get database instance
        ErrorCodePortDb.init(mContext);
        // init only stores the context; the database singleton is built by the first getInstance
        // call, so calling init on every lookup does not recreate it.
        ErrorCodePortDb errorCodePortDB = ErrorCodePortDb.getInstance();

        // get code string from Database
        String DBResult = errorCodePortDB.queryErrorCode(errorCode);
        if (!TextUtils.isEmpty(DBResult)) {
            Log.d("ErrorCode", "get result from DB ：" + errorCode.getCodeNum() + " = " + DBResult);
        } else {
            DBResult = null;
        }
        return DBResult;
    }
}
