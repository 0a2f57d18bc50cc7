package com.velravik.video.cloud.constant;

/**
 * 云套餐状态
 */

public enum CloudDetailState {
    /*
    * 套餐即将到期，处在套餐时限内；
    * */
    NEAR_EXPIRE,
    /*
    * 套餐已过期，处于套餐之外；
    * */
    HAS_EXPIRED,
    /*
    * 未购买套餐
    * */
    NOT_OPEN,
    /**
     * 已经开通有效套餐，套餐不处于过期状态
     */
    OPENED_NORMAL,
    /*
    * 不支持云存储的设备；
    * */
    NOT_SUPPORT
}
