/*
 * Maps payment callback codes 0 and 1 to SUCCESS and FAILURE and back.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 回调支付状态
 */
public enum  PayState {
    SUCCESS(0x00),FAILURE(0x01);

    private int num;
    private PayState(int num){
        this.num = num;
    }

    /**
     * Other codes return null.
     */
    public static PayState getType(int num){

     return num == SUCCESS.num ? SUCCESS :
            num == FAILURE.num ? FAILURE : null ;
    }

    public int getNum(){
        return num;
    }
}
