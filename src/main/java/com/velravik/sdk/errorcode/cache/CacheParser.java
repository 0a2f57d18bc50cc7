/*
 * Keeps up to 20 resolved ErrorCode objects in memory, keyed by code number, and returns their
 * text when asked for an exactly matching code. update fills the cache; getString only reads it
 * and returns null on any miss.
 */
package com.velravik.sdk.errorcode.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.parser.ErrorCodeParser;

public class CacheParser extends ErrorCodeParser {

    public CacheParser(Context context) {
        super(context);
    }

    /**
     * Created on the first update call, so getString before any update always misses.
     */
    LruCache<Integer, ErrorCode> mCache;

    @Override
    public String getString(ErrorCode errorCode) {
        if (mCache != null) {
            ErrorCode cacheErrorCode = mCache.get(errorCode.getCodeNum());
            // The key is only the number, so an "en" entry for 1002 is replaced by a later "zh"
            // entry for 1002; equals then rejects a cached entry whose language or type differs
            // from the request.
            if (cacheErrorCode != null && cacheErrorCode.equals(errorCode)) {
                String codeString = cacheErrorCode.getCodeString();
                if (!TextUtils.isEmpty(codeString)) {
                    Log.d("ErrorCode", "get result from cache ：" + errorCode.getCodeNum() + " = " + codeString);
                    return codeString;
                }
            }
        }
        return null;
    }

    public void update(ErrorCode errorCode) {
        synchronized (this) {
            if (mCache == null) {
                synchronized (this) {
                    if (mCache == null) {
                        mCache = new LruCache<>(20);
                    }
                }
            }
            mCache.put(errorCode.getCodeNum(), errorCode);
        }
    }
}
