/*
 * Maps codes 0 and 1 to unused and used package states and back.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 套餐使用记录
 */
public enum  UseType{
    UNUSED(0x00), USED(0x01);

    private int num;
    private UseType(int num){
        this.num = num;
   }
    /**
     * Other codes return null.
     */
    public static UseType getType(int num){

     return  num == UNUSED.num ? UNUSED :
                     num == USED.num ? USED : null ;
    }

    public int getNum(){
        return num;
    }
}
