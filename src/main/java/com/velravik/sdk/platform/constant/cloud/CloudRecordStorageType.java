package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 云录像存储类型
 */
public enum  CloudRecordStorageType {
    /**
     * 文件式存储：单独录像与 OSS 和 AWS 等使用。键为 object 名称，值为对应视频文件。
     */
    FILE_STORAGE(0x00),

    /**
     * 时间切片式存储：连续录像与之匹配。格式为：uuid_startUT_currentLocal_duration_ext
     */
    STREAM_STORAGE(0x01);

    private int type;

    private CloudRecordStorageType(int type){
        this.type = type;
    }

    /**
     * 获取类型
     * @return
     */
    public int getType(){
        return type;
    }

    /**
     * 获取 类型
     * @param type
     * @return
     */
    public static CloudRecordStorageType getCloudRecordType(int type){
        // Decodes a storage type from its wire value; any value other than 0 or 1 returns null, so
        // callers must check before use.
        return type == FILE_STORAGE.type ? FILE_STORAGE :
                type == STREAM_STORAGE.type ? STREAM_STORAGE : null;
    }


}
