/*
 * Maps codes 0, 1 and 2 to not-opened, opened and unsupported cloud service states.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 购买云服务的记录对应的使用状态
 */
public enum  CloudState {
    /**
     * 未开通状态
     */

    NOT_OPEN(0x00),

    /**
     * 已开通的状态
     */
    OPENED(0x01),

    /**
     * 暂时不支持的项目
     */
    NOT_SUPPERT(0x02);


    private int num;

    private CloudState(int num){
        this.num = num;
    }

    public int getNum(){
        return  num ;
    }

    /**
     * Codes other than 0 to 2 return null rather than a default state.
     */
    public static CloudState getCloudState(int num){
        return  num == NOT_OPEN.num ? NOT_OPEN :
                num == OPENED.num  ? OPENED :
                num == NOT_SUPPERT.num ? NOT_SUPPERT : null;
    }

}
