/*
 * Maps integer access-type codes 1 to 4 to enum constants and back.
 */
package com.velravik.sdk.platform.constant.base;

/**
 * @hide
 * 接入端类型
 */
public enum ApiType {

    //视频
    VIDEO(0x01),
    //智能家居
    SMART_HOME(0x02),
    //super velravik
    SUPER_VELRAVIK(0x03),
    //遥控车库
    GARAGE_DOOR(0x04)
    ;

    private int num;

    private ApiType(int num) {
        this.num = num;
    }


    public int getNum() {
        return num;
    }


    /**
     * Any code outside 1 to 4, such as 0 or 9, falls back to VIDEO instead of null.
     */
    public static ApiType getApiType(int num) {
        return num == VIDEO.num ? VIDEO : num == SMART_HOME.num ? SMART_HOME :
                num == SUPER_VELRAVIK.num ? SUPER_VELRAVIK : num == GARAGE_DOOR.num ? GARAGE_DOOR : VIDEO;
    }

}
