/*
 * Value object for one error lookup: its number, category, language and, once resolved, its text.
 * Equality and hashing use number, category and language but ignore codeString. A resolved code
 * therefore matches a fresh, unresolved request for the same lookup.
 */
package com.velravik.sdk.errorcode.db;

public class ErrorCode {

    /**
     * Each category carries an int, which is the value stored in the database column, and a label,
     * which toString returns.
     */
    public enum CodeType {
        SDK(1, "sdk"),          // SDK调用产生的错误码,与服务器无交互,SDK自己定义的错误码
        PLATFORM(2, "platform"),// 服务器返回的错误码,平台返回
        /**
         * The device label is a package-style string rather than a short word; only toString and
         * getString expose it.
         */
        DEVICE(3, "com.velravik.sdk.device"),
        OTHER(4, "other");

        private int code;
        private String label;

        private CodeType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        public int getInt() {
            return code;
        }

        public String getString() {
            return label;
        }
    }

    private String codeString;
    private int codeNum;
    private String languageType;
    private CodeType codeType;

    public ErrorCode() {
    }

    public ErrorCode(ErrorCode errorCode) {
        setLanguageType(errorCode.getLanguageType());
        setCodeNum(errorCode.getCodeNum());
        setCodeType(errorCode.getCodeType());
        setCodeString(errorCode.getCodeString());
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

    public CodeType getCodeType() {
        return codeType;
    }

    public void setCodeType(CodeType codeType) {
        this.codeType = codeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ErrorCode errorCode = (ErrorCode) o;

        if (codeNum != errorCode.getCodeNum()) return false;
        if (codeType != errorCode.getCodeType()) return false;
        return languageType.equals(errorCode.getLanguageType());
    }

    @Override
    public int hashCode() {
        // For code 5 of type PLATFORM in "en": 5*31 + 17*2 = 189, plus "en".hashCode() 3241, gives
        // 3430.
        int result = codeNum * 31 + 17 * codeType.getInt();
        result += languageType.hashCode();
        return result;
    }
}
