/*
 * Maps codes 0 and 1 to camera and doorbell product types; there is no getter for the code.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @title 云服务的产品类型
 */
public enum  CloudProductType {
    /**
     * 智能摄像头
     */
    CAMERA(0x00),

    /**
     * 可视门铃
     */
    DOORBELL(0x01);
    private int num;
    private CloudProductType(int num){
        this.num= num;
    }
    /**
     * Instance method; any other code yields null.
     */
    public CloudProductType getType(int num){
     return num == CAMERA.num ? CAMERA :
                num == DOORBELL.num ? DOORBELL : null;

    }
}
