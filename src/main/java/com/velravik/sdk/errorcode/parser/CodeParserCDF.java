/*
 * Looks up error text in three tiers: an in-memory cache, then the database parser, then asset
 * files under "error_code". Each tier's parser is created on first need. Any non-empty text found
 * is set on the ErrorCode and written back through cacheParser.update, so repeat lookups stop at
 * the first tier.
 */
package com.velravik.sdk.errorcode.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.errorcode.cache.CacheParser;
import com.velravik.sdk.errorcode.db.DBParser;
import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.file.FileParser;
import com.velravik.sdk.errorcode.file.GetAssetFile;

public class CodeParserCDF extends ErrorCodeParser {
    CacheParser cacheParser;
    ErrorCodeParser dbParser,fileParser;
    public CodeParserCDF(Context context) {
        super(context);
    }

    @Override
    public String getString(ErrorCode errorCode) {
        Log.d("ErrorCode"," Search " + errorCode.getCodeNum() + " " + errorCode.getLanguageType() + " " + errorCode.getCodeType().getString());
        String result = null;
        //1.from cache
        if (cacheParser == null){
            synchronized (this){
                if (cacheParser == null){
                    cacheParser = new  CacheParser(mContext);
                }
            }
        }
        // A null or empty result counts as a miss.
        result = cacheParser.getString(errorCode);
        if (TextUtils.isEmpty(result)){
            Log.d("ErrorCode","getString from cache failure");
            if (dbParser == null){
                synchronized (this){
                    if (dbParser == null){
                        dbParser = new DBParser(mContext);
                    }
                }
                // When the database parser is created in this block, it is queried right away. The
                // locked step below queries it again if the text is still empty.
                result = dbParser.getString(errorCode);
            }
        }
        //2.from db
        synchronized (this){
            if (TextUtils.isEmpty(result)){
                result = dbParser.getString(errorCode);
                if (TextUtils.isEmpty(result)){
                    Log.d("ErrorCode","getString from db failure");
                    if (fileParser == null){
                        if (fileParser == null){
                            // 加载assets替换
                            fileParser = new FileParser(mContext, "error_code", new GetAssetFile());
                        }
                    }
                    result = fileParser.getString(errorCode);
                }
            }
        }
        if (!TextUtils.isEmpty(result)){
            // The caller's own object receives the text and is what goes into the cache.
            errorCode.setCodeString(result);
            cacheParser.update(errorCode);
        }
        return result;
    }
}
