/*
 * Holds one trade status, SUCCESS, whose string value is success.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 交易状态
 */
public enum  TradeStatus {
    /**
     * 交易成功
     */
    SUCCESS("success");

    private String status;

    private TradeStatus(String status){
        this.status = status;
    }
    public String getValue(){
        return status;
    }

    /**
     * Instance method; the match is exact and case-sensitive, so Success or null returns null.
     */
    public TradeStatus getType(String status){
     return  SUCCESS.getValue().equals(status) ? SUCCESS :null;
    }
}
