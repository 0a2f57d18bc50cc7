/*
 * Maps file request codes 0 to 5, from all files through pictures, videos, recent items, files and
 * folders, to constants and back.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 文件对象请求类型
 */
public enum FileObjectReqType {
    /**
     * 请求所有文件
     */
    ALL(0x00),

    /**
     * 请求图片
     */
    PICTURE(0x01),

    /**
     * 请求视频
     */
    VIDEO(0x02),

    /**
     * 请求最近
     */
    RECENTLY(0x03),

    /**
     * 请求文件
     */
    FILE(0x04),

    /**
     * 请求文件夹
     */
    FOLDER(0x05);


    private int num;

    private FileObjectReqType(int num) {
        this.num = num;
    }

    /**
     * @return 获取类型
     * @brief 获取类型值
     */
    public int getNum() {
        return num;
    }

    /**
     * @brief 获取对应的类型
     */
    public static FileObjectReqType getType(int num) {
        // Unlike several sibling lookups, an unknown code does not give null: any value outside 0
        // to 5, such as 7, falls back to ALL, the request for every file.
        return num == ALL.num ? ALL :
                num == PICTURE.num ? PICTURE :
                        num == VIDEO.num ? VIDEO :
                                num == RECENTLY.num ? RECENTLY :
                                        num == FILE.num ? FILE :
                                                num == FOLDER.num ? FOLDER : ALL;
    }
}
