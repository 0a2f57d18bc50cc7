/*
 * Resolves an error code's text from files. The GetDirFile strategy lists candidate files under
 * the configured directory, and each candidate is then read in list order until one yields
 * non-empty text.
 */
package com.velravik.sdk.errorcode.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.parser.ErrorCodeParser;

import java.util.List;

public class FileParser extends ErrorCodeParser {
    String mDir;
    GetDirFile mDirFile;

    public FileParser(Context context,String dir,GetDirFile dirFile) {
        super(context);
        mDirFile = dirFile;
        mDir = dir;
    }

    @Override
    public String getString(ErrorCode errorCode) {
        String result =  null;
        // A null list skips the loop, so the result stays null.
        List<String> names = mDirFile.listNames(mDir,errorCode,mContext);
        if (names!=null){
            for (String name : names){
                result = mDirFile.getErrorCode(mContext,name,errorCode);
                // The first file that gives non-empty text wins, and later files are not opened.
                if (!TextUtils.isEmpty(result)){
                    Log.d("ErrorCode","get result from file ：" + errorCode.getCodeNum() + " = " + result);
                    break;
                }
            }
        }
        return result;
    }
}
