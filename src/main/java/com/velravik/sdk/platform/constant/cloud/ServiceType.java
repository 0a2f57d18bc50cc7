/*
 * Maps service-record codes 0 to 5 and 100 to service constants; ALL uses 100, apart from the 0 to
 * 5 range.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 服务记录类型
 */
public enum ServiceType {
    /**
     * 个人云存储服务记录
     */
    PERSONAL_CLOUD_STORAGE(0x00),

    /**
     * 摄像机服务记录
     */
    IPCAM(0x01),

    /**
     * 门铃服务记录
     */
    DOORBELL(0x02),


    /**
     * Push功能
     */
    PUSH(0x03),

    /**
     * 车库门服务
     */
    GARAGE_DOOR(0x04),

    /**
     * DVR/NVR 服务
     */
    DVR_NVR(0x05),

    /**
     * 门铃 IPC Push 服务
     */
    ALL(100);


    /**
     * Code carried by each service type, exposed through getNum.
     */
    private int num;

    private ServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Compares the code against each constant's num in a fixed sequence; values from 6 to 99,
     * negatives and anything above 100 are not listed and return null.
     */
    public static ServiceType getType(int num) {
        return num == PERSONAL_CLOUD_STORAGE.num ? IPCAM :
                num == IPCAM.num ? IPCAM :
                        num == DOORBELL.num ? DOORBELL :
                                num == PUSH.num ? PUSH :
                                        num == ALL.num ? ALL :
                                                num == GARAGE_DOOR.num ? GARAGE_DOOR :
                                                        num == DVR_NVR.num ? DVR_NVR : null;
    }


}
