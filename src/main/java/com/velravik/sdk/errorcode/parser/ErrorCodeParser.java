/*
 * Base for every lookup tier. It holds the Context that subclasses use, and callers treat a null
 * or empty getString result as a miss.
 */
package com.velravik.sdk.errorcode.parser;

import android.content.Context;

import com.velravik.sdk.errorcode.db.ErrorCode;

public abstract class ErrorCodeParser {
    protected Context mContext;
    public ErrorCodeParser(Context context){
        mContext = context;
    }
    public abstract String getString(ErrorCode errorCode);
}
