/*
 * Pay-related system message for types 2 to 5, filled from PayMsgBody by
 * GetSysMsgListResultV5.addPayMsgBody; amounts and dates stay as strings.
 */
package com.velravik.sdk.platform.message.system;

public class SdkPaySysMsg extends SdkBaseSysMsg {

    /** 服务名称 */
    public String serviceName;

    /** 设备名称 */
    public String deviceName;

    /** 试用时长  */
    public int trailTimeSize;

    /** 试用时长单位   */
    public String trailTimeUnit;

    /** 收费日期 */
    public String payDay;

    /** 卡号 */
    public String cardNumber;

    /** 金额 */
    public String money;

    /** 付款方式 */
    public String payMethod;
}
