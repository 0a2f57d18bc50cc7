/*
 * Maps codes 0, 1 and 2 to uploaded-file, normal-directory and special-directory object types.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 文件对象类型
 */
public enum FileObjectType {
    /**
     * 用户上传文件
     */
    USER_UPLOAD_FILE(0x00),

    /**
     * 普通目录
     */
    NORMAL_DIR(0x01),

    /**
     * 特殊目录
     */
    SPECIAL_DIR(0x02);

    /**
     * Integer code sent or received for this object type.
     */
    private int num;

    private FileObjectType(int num) {
        this.num = num;
    }

    /**
     * @brief 获取类型值
     */
    public int getNum() {
        return num;
    }

    /**
     * @brief 获取类型
     */
    public static FileObjectType getType(int num) {
        // Any other code falls back to USER_UPLOAD_FILE instead of null.
        return  num == USER_UPLOAD_FILE.num ? USER_UPLOAD_FILE :
                num == NORMAL_DIR.num ? NORMAL_DIR :
                num == SPECIAL_DIR.num ? SPECIAL_DIR : USER_UPLOAD_FILE;
    }
}
