/*
 * Maps codes 0 and 1 to CLOSE and OPEN; no getter exposes the code.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 服务状态
 */
public enum  ServiceState {
    CLOSE(0x00), OPEN(0x01);

    private int num;
    private ServiceState(int num){
        this.num = num;
    }
    /**
     * Other codes return null.
     */
    public static ServiceState getType(int num){
        return num == OPEN.num ? OPEN :
                num == CLOSE.num ? CLOSE: null ;
    }
}
