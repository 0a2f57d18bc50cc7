/*
 * Base for error-code file sources: subclasses find candidate files and open them, and getResult
 * parses their content. Only names ending in ".md" are parsed, as table rows. Every valid row is
 * also added to ErrorCodePortDb, so one lookup stores every code in that file, and the text of the
 * row matching the requested code is returned.
 */
package com.velravik.sdk.errorcode.file;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.db.ErrorCodePortDb;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

public abstract class GetDirFile {

    /**
     * 指定目录中找到错误码文件名
     * @param dir 文件夹
     * @param errorCode 错误码
     * @param context 用于读取ASSETS
     * @return 匹配的文件路径集合
     */
    abstract List<String> listNames(String dir, ErrorCode errorCode, Context context);

    /**
     * 获取指定目录文件中的错误码
     */
    abstract String getErrorCode(Context context, String file, ErrorCode errorCode);

    protected String getResult(BufferedReader reader,String file,ErrorCode errorCode) throws IOException {
        String result = null;
        // Any other extension returns null without reading a line.
        if (file.endsWith(".md")){
            result = getMdResult(reader,errorCode);
        }
        return result;
    }

    private String getMdResult(BufferedReader reader,ErrorCode errorCode) throws IOException {
        String line ;
        String result = null;
        while ((line = reader.readLine()) != null) {
            if (line.contains("|")) {
                String[] values = line.split("\\|");
                // Row rule: split on "|", keep rows with 1 to 3 cells whose first cell is digits
                // only. For example, "404|Not found" gives ["404", "Not found"], which is code 404
                // with text "Not found". A leading "|" leaves an empty first cell that passes
                // isDigitsOnly.
                if (values != null && values.length >= 1 && values.length <= 3 && TextUtils.isDigitsOnly(values[0].trim())) {
                    int codeNum;
                    try {
                        // An empty first cell, or a number too large for int, fails here, and that
                        // row is skipped.
                        codeNum = Integer.parseInt(values[0].trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    String codeString = "";
                    // The last cell is the text, so with three cells the middle one is ignored.
                    // Because split drops trailing empty cells, "404|" has one cell and gets empty
                    // text.
                    if (values.length > 1) codeString = values[values.length - 1].trim();
                    ErrorCode fileItem = new ErrorCode();
                    fileItem.setCodeNum(codeNum);
                    // Type and language come from the requested code, so every row in the file is
                    // filed under them.
                    fileItem.setCodeType(errorCode.getCodeType());
                    fileItem.setLanguageType(errorCode.getLanguageType());
                    fileItem.setCodeString(codeString);
                    ErrorCodePortDb.getInstance().addItem(fileItem);
                    // The match is decided by ErrorCode.equals. The loop keeps reading, so if
                    // several rows match, the last one's text is returned.
                    if (fileItem.equals(errorCode)) {
                        result = codeString;
                    }
                }
            }
        }
        // The whole file is read before closing, which also closes the underlying stream.
        reader.close();
        return result;
    }

}
