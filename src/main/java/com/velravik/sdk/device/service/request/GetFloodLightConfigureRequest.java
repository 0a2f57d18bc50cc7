/*
 * Request object carrying one channel number in ch_no; it overrides no toString, so any text form
 * comes from BaseCmdRequest or Object.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * <div>接口名称：获取照明灯配置</div>
 * 请求命令：get_light_config
 * <div/>
 * 回复命令：{@link com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest}
 */

public class GetFloodLightConfigureRequest extends BaseCmdRequest {

    /**
     * ch_no : 0
     */
    int ch_no;

    /**
     * The parameter is camelCase but it is stored in the snake_case field ch_no, which the getter
     * below returns.
     */
    public void setCh_no(int chNo) {
        this.ch_no = chNo;
    }

    public int getCh_no() {
        return ch_no;
    }
}
