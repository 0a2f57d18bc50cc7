/*
 * Finds and reads error-code files bundled in the app's assets. listNames filters one asset
 * directory by a prefix built from the code's type and language, and returns paths relative to the
 * asset root. getErrorCode opens one of those paths and hands the reader to the shared parser in
 * GetDirFile.
 */
package com.velravik.sdk.errorcode.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.velravik.sdk.errorcode.db.ErrorCode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GetAssetFile extends GetDirFile {

    @Override
    public List<String> listNames(String dir,ErrorCode errorCode,Context context) {
        // Prefix example: type string "net" and language "en" give "ec_net_en". That prefix
        // matches "ec_net_en.md", but also any longer name such as "ec_net_en_2.md".
        String fileName = "ec_"+ errorCode.getCodeType().toString() + "_" + errorCode.getLanguageType();
        List<String> nameList = new ArrayList<>();
        String[] fileList = null;
        try {
            // If listing fails, fileList stays null and an empty list is returned.
            fileList = context.getAssets().list(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileList != null){
            for (String item:fileList){
                if (item.startsWith(fileName)){
                    Log.d("ErrorCode","read file " + item);
                    // Gives a path such as "error_code/ec_net_en.md", which is the form
                    // AssetManager.open takes.
                    nameList.add(dir + File.separator + item);
                }
            }
        }
        return nameList;
    }

    @Override
    public String getErrorCode(Context context, String errorCodeFile, ErrorCode errorCode) {
            String result = null;
            AssetManager asset = context.getAssets();
            InputStream is = null;
            try {
                is = asset.open(errorCodeFile);
                BufferedReader reader = new BufferedReader(new InputStreamReader((is)));
                result = getResult(reader,errorCodeFile,errorCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
    }

}
