/*
 * Database row for one stored error text, mapped to the "error_code" table by annotations. The
 * string constants repeat the column names so ErrorCodePortDb can build queries from them.
 * codeType holds the CodeType integer (1 to 4) rather than the enum.
 */
package com.velravik.sdk.errorcode.db;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;

/**
 * 存储原始的错误码
 */
@Table(name = "error_code")
public class ErrorCodeBean {

    public final static String TABLE_NAME = "error_code";
    public final static String CODE_STRING = "codeString";
    public final static String CODE_NUM = "codeNum";
    public final static String LANGUAGE_TYPE = "languageType";
    public static final String CODE_TYPE = "codeType";

    /**
     * Primary key of the row; lookups never use it and match on number, type and language instead.
     */
    @Id
    private int id;

    @Column(column = "codeNum")
    private int codeNum;

    @Column(column = "codeString")
    private String codeString;

    @Column(column = "languageType")
    private String languageType;

    /**
     * Written from CodeType.getInt, so PLATFORM is stored as 2.
     */
    @Column(column = "codeType")
    private int codeType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCodeString() {
        return codeString;
    }

    public void setCodeString(String codeString) {
        this.codeString = codeString;
    }

    public int getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(int codeNum) {
        this.codeNum = codeNum;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }


}
