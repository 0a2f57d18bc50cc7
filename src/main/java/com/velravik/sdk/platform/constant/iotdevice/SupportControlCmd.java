/*
 * Lists device command codes as strings and turns a received code back into a constant. Several
 * codes are held by two constants, an OBTAIN_ one and a CONTROL_ one, so a code alone is
 * ambiguous; getSupportControlCmd takes an int cmdType that settles which member of such a pair
 * comes back, partly through the helper sortSupportCmd. getCmd gives the code for a constant, and
 * beyond these fixed codes the enum keeps no state.
 */
package com.velravik.sdk.platform.constant.iotdevice;

public enum SupportControlCmd {
    /**
     * Each code in this group appears only once in the enum, so lookup returns these constants
     * whatever cmdType is.
     */
    OBTAIN_POWER_SITUATION("601001"),//获取通断电状态
    OBTAIN_CURRENT_POWER("601002"),//获取当前功率
    OBTAIN_POWER_AVAILABLE_TIME("601003"),//获取可用电时间
    OBTAIN_TOTAL_POWER("601004"),//获取累计功耗
    OBTAIN_WIFI_STRENGTH("601005"),//获取WIFI信号强度
    OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE("601006"),//主设备反馈子设备在线状态
    OBTAIN_RELATION_FROM_CENTER_DEVICE("601007"),//主设备下发绑定关系
    /**
     * Lies outside the 601 range used by its neighbours; its code 903920 is unique, so lookup
     * ignores cmdType for it.
     */
    OBTAIN_FAULT_CODE("903920"),//获取故障码
    OBTAIN_CONNECT_MODE("601008"),//获取连接方式

    /**
     * 602001, 602002, 602005 and 601014 each belong to one constant, while 602007, 602008 and
     * 602009 are each shared by an OBTAIN_ and CONTROL_ pair.
     */
    SET_DEVICE_TIME("602001"),//设置设备时间
    SET_DEVICE_TIME_ZONE("602002"),//设置时区给固件
    SET_TIME_SEASON("602005"),//冬夏令时
    OBTAIN_NIGHT_MODE("602007"),//获取夜间模式
    /**
     * Shares 602007 with OBTAIN_NIGHT_MODE; lookup returns this constant only when cmdType is 1,
     * so (1, "602007") gives CONTROL_NIGHT_MODE.
     */
    CONTROL_NIGHT_MODE("602007"),//设置夜间模式
    OBTAIN_NIGHT_MODE_TIME("602008"),//获取夜间模式时间
    CONTROL_NIGHT_MODE_TIME("602008"),//设置夜间模式时间
    OBTAIN_NIGHT_MODE_FREQUENCY("602009"),//获取夜间模式日期
    CONTROL_NIGHT_MODE_FREQUENCY("602009"),//设置夜间模式日期
    OBTAIN_SN("601014"),//获取设备SN码

    /**
     * The 9039xx reads each have a unique code, while several 9038xx codes below are held by a
     * CONTROL_ and OBTAIN_ pair.
     */
    OBTAIN_INDOOR_TEMPERATURE("903901"),//空调： 室内温度
    OBTAIN_OUTDOOR_TEMPERATURE("903902"), //空调： 室外温度
    OBTAIN_AIR_QUALITY("903904"),//空调： 空气质量
    OBTAIN_AIR_CONDITION_POWER("903905"),//空调： 空调开关机状态0:关机，1:开机
    CONTROL_TEMPERATURE_CONTROLLER_SWITCH("903801"),//温控器： 温控器开关
    /**
     * Shares 903801 with the constant above; lookup reaches this one only when cmdType is not 1,
     * e.g. (0, "903801").
     */
    OBTAIN_TEMPERATURE_CONTROLLER_SWITCH("903801"),//温控器： 温控器开关
    CONTROL_MODE_SELECTION("903802"),//温控器： 模式选择(夏季or冬季)
    OBTAIN_MODE_SELECTION("903802"),//温控器： 模式选择(夏季or冬季)
    /**
     * Sole owner of 903803, so cmdType is ignored for it.
     */
    TIME_FUNCTION("903803"),//温控器： 计时功能
    CONTROL_WIND_SPEED("903804"),//温控器： 风速模式(高，中，低，休眠)
    OBTAIN_WIND_SPEED("903804"),//温控器： 风速模式(高，中，低，休眠)
    CONTROL_TEMPERATURE("903805"),//温控器： 设置温度
    OBTAIN_TEMPERATURE("903805"),//温控器： 获取温度
    SCREEN_DISPLAY("903806"), //温控器： 显示
    CONTROL_TEMPERATURE_MODE("903807"),//温控器： 设置温度模式（自动、自定义）
    SET_LOW_PROTECT_TEMPERATURE("903808"),//温控器： 低温保护设置
    SET_HIGH_PROTECT_TEMPERATURE("903809"),// 温控器： 高温保护设置
    CONTROL_LOCK_MODE("903810"), //温控器： 锁定模式
    OBTAIN_VALVE_STATE("903906"),//温控器： 4通阀状态0:夏季,1:冬季
    OBTAIN_MODE_WORK_STATE("903907"),//温控器： 制冷或者热泵状态
    OBTAIN_FAN_STATE("903908"),//温控器： 风机开关状态
    /**
     * Holds the same code as OBTAIN_SENSER_HUMIDITY; lookup tests only that constant, so "801301"
     * always resolves to OBTAIN_SENSER_HUMIDITY and never to this one.
     */
    OBTAIN_HUMIDITY("801301"),//温控器： 获取湿度
    /**
     * Paired with CONTROL_TEMPERATURE_UNIT on 903812; lookup tests only the CONTROL_ code and then
     * lets sortSupportCmd choose between the two.
     */
    OBTAIN_TEMPERATURE_UNIT("903812"),//温控器： 温度单位℃ / ℉ 设置
    CONTROL_TEMPERATURE_UNIT("903812"),//温控器： 温度单位℃ / ℉ 设置
    CONTROL_AUTOMODE_TEMPERATURE("903811"), //温控器： 自动温度设置
    OBTAIN_AUTOMODE_TEMPERATURE("903811"), //温控器： 自动温度设置
    CONTROL_SCENE_MODE("903817"), //温控器： 场景模式设置
    OBTAIN_SCENE_MODE("903817"), //温控器： 场景模式设置
    /**
     * Sole owner of 903818; lookup tests it after the curtain and light timer codes.
     */
    CONTROL_TEMPERATURE_DEFINITE_TIME("903818"), //温控器： 空调设备控制

    /**
     * Light codes 903501 to 903507 each belong to one constant, so cmdType never affects them.
     */
    CONTROL_SMART_LIGHT_SWITCH("903501"),//智能灯： 灯的开关
    CONTROL_SMART_LIGHT_BRIGHTNESS("903502"),//智能灯： 灯的亮度
    CONTROL_SMART_LIGHT_COLORS("903503"),//智能灯： 颜色
    CONTROL_SMART_LIGHT_DEFINITE_TIME("903507"),//智能灯： 定时器
    CONTROL_SMART_LIGHT_COLOR_THEME("903505"),//智能灯： 场景模式设置

    /**
     * 801001 and 801002 each have one constant and resolve regardless of cmdType.
     */
    CONTROL_ON_OFF("801001"),//智能插座：　开关
    CONTROL_SMARTSOCKET_DEFINITE_TIME("801002"),//智能插座： 定时器设备控制

    /**
     * Shares 904001 with OBTAIN_CURTAIN_STATE; lookup matches either constant's code, then picks
     * by cmdType through sortSupportCmd.
     */
    CONTROL_CURTAIN_STATE("904001"),//智能窗帘：　窗帘状态
    OBTAIN_CURTAIN_STATE("904001"),//智能窗帘：　窗帘状态
    CONTROL_MOTOR_INIT("904002"), //智能窗帘：　 窗帘电机初始化
    CONTROL_SMARTCURTAIN_DEFINITE_TIME("904003"), //智能窗帘：　  窗帘定时器

    /**
     * Paired on 802001 with OBTAIN_SWITCH_STATE; (1, "802001") gives CONTROL_SWITCH_STATE and (3,
     * "802001") gives OBTAIN_SWITCH_STATE.
     */
    CONTROL_SWITCH_STATE("802001"),//智能开关：　开关状态
    OBTAIN_SWITCH_STATE("802001"),//智能开关：　开关状态
    /**
     * No lookup branch tests 802002, so getSupportControlCmd returns null for this code even
     * though getCmd yields it.
     */
    CONTROL_SMARTSWITCH_DEFINITE_TIME("802002"),//智能开关：   智能开关定时器设备控制

    /**
     * The pairing codes 904501 and the alert codes 904503 are each shared and split by cmdType,
     * while 904502 and 904504 each have one constant.
     */
    OBTAIN_MAKE_PAIR_STATE("904501"), //智能密码锁： 获取配对状态，外设添加
    CONTROL_MAKE_PAIR("904501"), //智能密码锁： 智能密码锁配对控制
    DELETE_SUB_DEVICE("904502"),//智能密码锁： 外设删除
    OBTAIN_ALERT_MODE("904503"), //智能密码锁： 获取布撤防状态
    CONTROL_ALERT_MODE("904503"), //智能密码锁： 智能锁布撤防控制
    CONTROL_DENFENCE_TIME("904504"),//智能密码锁 ： 智能锁布防时间控制

    /**
     * 801701, 801901 and 801101 each have one constant; 802101 is shared by the door bell pair and
     * split by cmdType.
     */
    OBTAIN_SENSER_HUMIDITY("801301"),// 湿度传感器：　湿度
    OBTAIN_SENSER_TEMPERATURE("801701"),//温度传感器：温度
    OBTAIN_SENSER_AIR_QUALITY("801901"),//空气质量传感器：空气质量
    OBTAIN_SENSOR_DOOR_BELL("802101"),//门铃传感器： 获取门铃音乐
    CONTROL_SENSOR_DOOR_BELL("802101"),//门铃传感器： 铃铛音乐控制
    OBTAIN_MAGNET_STATE("801101"),//磁铁传感器：　磁铁是否报警

    /**
     * Opening and lock state use separate codes 802411 and 802403, so each resolves without
     * cmdType; they are the last two tests before null.
     */
    CONTROL_LOCK_SWITCH("802411"), //智能锁： 开锁
    OBTAIN_LOCK_STATE("802403"),// 智能锁：　锁的状态

    ;

    /**
     * Command code string; several constants hold equal strings, so it cannot serve as a unique
     * key.
     */
    private String cmd;

    SupportControlCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * For paired constants both members return the same string.
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * Checks are made in order and the first matching code wins. For shared codes, cmdType 1 picks
     * the CONTROL variant and any other value picks the OBTAIN variant. Codes not listed here give
     * null, including TIME_FUNCTION's siblings like CONTROL_SMART_LIGHT_COLOR_THEME and
     * DELETE_SUB_DEVICE. A null cmd also gives null, because the constant's code is always
     * the receiver of equals. Example: ("902001"-style unknown) returns null, while (0, "602007")
     * returns OBTAIN_NIGHT_MODE.
     */
    public static SupportControlCmd getSupportControlCmd(int cmdType, String cmd) {
        // No code is tested by more than one branch, so test order does not change any result, but
        // a new branch for a code already tested would never be reached. Shared codes are split
        // either inline with cmdType == 1 or through sortSupportCmd, and the two forms behave the
        // same: (1, "903805") gives CONTROL_TEMPERATURE, while (0, "903805") gives
        // OBTAIN_TEMPERATURE.
        return (OBTAIN_POWER_SITUATION.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_POWER_SITUATION
                : (OBTAIN_CURRENT_POWER.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_CURRENT_POWER
                : (OBTAIN_POWER_AVAILABLE_TIME.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_POWER_AVAILABLE_TIME
                : (OBTAIN_TOTAL_POWER.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_TOTAL_POWER
                : (OBTAIN_WIFI_STRENGTH.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_WIFI_STRENGTH
                : (OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE
                : (OBTAIN_RELATION_FROM_CENTER_DEVICE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_RELATION_FROM_CENTER_DEVICE
                : (OBTAIN_INDOOR_TEMPERATURE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE
                : (OBTAIN_OUTDOOR_TEMPERATURE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_OUTDOOR_TEMPERATURE
                : (OBTAIN_AIR_QUALITY.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_AIR_QUALITY
                : (OBTAIN_AIR_CONDITION_POWER.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_AIR_CONDITION_POWER
                : (OBTAIN_FAULT_CODE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_FAULT_CODE
                : (OBTAIN_CONNECT_MODE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_CONNECT_MODE
                : (SET_DEVICE_TIME.cmd.equals(cmd)) ? SupportControlCmd.SET_DEVICE_TIME
                : (SET_DEVICE_TIME_ZONE.cmd.equals(cmd)) ? SupportControlCmd.SET_DEVICE_TIME_ZONE
                : (CONTROL_TEMPERATURE_CONTROLLER_SWITCH.cmd.equals(cmd)) ? ((cmdType == 1) ? SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH : SupportControlCmd.OBTAIN_TEMPERATURE_CONTROLLER_SWITCH)
                : (CONTROL_MODE_SELECTION.cmd.equals(cmd)) ? ((cmdType == 1) ? SupportControlCmd.CONTROL_MODE_SELECTION : SupportControlCmd.OBTAIN_MODE_SELECTION)
                : (TIME_FUNCTION.cmd.equals(cmd)) ? SupportControlCmd.TIME_FUNCTION
                : (CONTROL_WIND_SPEED.cmd.equals(cmd)) ? ((cmdType == 1) ? SupportControlCmd.CONTROL_WIND_SPEED : SupportControlCmd.OBTAIN_WIND_SPEED)
                : (CONTROL_TEMPERATURE.cmd.equals(cmd)) ? ((cmdType == 1) ? SupportControlCmd.CONTROL_TEMPERATURE : SupportControlCmd.OBTAIN_TEMPERATURE)
                : (SCREEN_DISPLAY.cmd.equals(cmd)) ? SupportControlCmd.SCREEN_DISPLAY
                : (CONTROL_TEMPERATURE_MODE.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_TEMPERATURE_MODE
                : (SET_TIME_SEASON.cmd.equals(cmd)) ? SupportControlCmd.SET_TIME_SEASON
                : (SET_LOW_PROTECT_TEMPERATURE.cmd.equals(cmd)) ? SupportControlCmd.SET_LOW_PROTECT_TEMPERATURE
                : (SET_HIGH_PROTECT_TEMPERATURE.cmd.equals(cmd)) ? SupportControlCmd.SET_HIGH_PROTECT_TEMPERATURE
                : (CONTROL_LOCK_MODE.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_LOCK_MODE
                : (OBTAIN_VALVE_STATE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_VALVE_STATE
                : (OBTAIN_MODE_WORK_STATE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_MODE_WORK_STATE
                : (OBTAIN_FAN_STATE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_FAN_STATE
                : (CONTROL_SMART_LIGHT_BRIGHTNESS.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS
                : (CONTROL_SMART_LIGHT_SWITCH.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH
                : (CONTROL_SMART_LIGHT_COLORS.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_SMART_LIGHT_COLORS
                : (CONTROL_TEMPERATURE_UNIT.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_TEMPERATURE_UNIT, SupportControlCmd.OBTAIN_TEMPERATURE_UNIT)
                : (CONTROL_ON_OFF.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_ON_OFF
                : (CONTROL_SMARTSOCKET_DEFINITE_TIME.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME
                : (CONTROL_MOTOR_INIT.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_MOTOR_INIT
                : (CONTROL_CURTAIN_STATE.cmd.equals(cmd) || OBTAIN_CURTAIN_STATE.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_CURTAIN_STATE, SupportControlCmd.OBTAIN_CURTAIN_STATE)
                : (CONTROL_SMARTCURTAIN_DEFINITE_TIME.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_SMARTCURTAIN_DEFINITE_TIME
                : (CONTROL_SMART_LIGHT_DEFINITE_TIME.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME
                : (CONTROL_TEMPERATURE_DEFINITE_TIME.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME
                : (CONTROL_AUTOMODE_TEMPERATURE.cmd.equals(cmd) || OBTAIN_AUTOMODE_TEMPERATURE.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_AUTOMODE_TEMPERATURE, SupportControlCmd.OBTAIN_AUTOMODE_TEMPERATURE)
                : (CONTROL_SCENE_MODE.cmd.equals(cmd) || OBTAIN_SCENE_MODE.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_SCENE_MODE, SupportControlCmd.OBTAIN_SCENE_MODE)
                : (CONTROL_SWITCH_STATE.cmd.equals(cmd) || OBTAIN_SWITCH_STATE.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_SWITCH_STATE, SupportControlCmd.OBTAIN_SWITCH_STATE)
                : (OBTAIN_MAKE_PAIR_STATE.cmd.equals(cmd) || CONTROL_MAKE_PAIR.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_MAKE_PAIR, SupportControlCmd.OBTAIN_MAKE_PAIR_STATE)
                : (OBTAIN_SENSER_HUMIDITY.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_SENSER_HUMIDITY
                : (OBTAIN_SENSER_TEMPERATURE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_SENSER_TEMPERATURE
                : (OBTAIN_SENSER_AIR_QUALITY.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY
                : (OBTAIN_NIGHT_MODE.cmd.equals(cmd) || CONTROL_NIGHT_MODE.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_NIGHT_MODE, SupportControlCmd.OBTAIN_NIGHT_MODE)
                : (OBTAIN_NIGHT_MODE_TIME.cmd.equals(cmd) || CONTROL_NIGHT_MODE_TIME.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_NIGHT_MODE_TIME, SupportControlCmd.OBTAIN_NIGHT_MODE_TIME)
                : (OBTAIN_NIGHT_MODE_FREQUENCY.cmd.equals(cmd) || CONTROL_NIGHT_MODE_FREQUENCY.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_NIGHT_MODE_FREQUENCY, SupportControlCmd.OBTAIN_NIGHT_MODE_FREQUENCY)
                : (OBTAIN_ALERT_MODE.cmd.equals(cmd) || CONTROL_ALERT_MODE.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_ALERT_MODE, SupportControlCmd.OBTAIN_ALERT_MODE)
                : (OBTAIN_SN.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_SN
                : (OBTAIN_SENSOR_DOOR_BELL.cmd.equals(cmd) || CONTROL_SENSOR_DOOR_BELL.cmd.equals(cmd)) ? sortSupportCmd(cmdType, SupportControlCmd.CONTROL_SENSOR_DOOR_BELL, SupportControlCmd.OBTAIN_SENSOR_DOOR_BELL)
                : (OBTAIN_MAGNET_STATE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_MAGNET_STATE
                : (CONTROL_DENFENCE_TIME.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_DENFENCE_TIME
                : (CONTROL_LOCK_SWITCH.cmd.equals(cmd)) ? SupportControlCmd.CONTROL_LOCK_SWITCH
                : (OBTAIN_LOCK_STATE.cmd.equals(cmd)) ? SupportControlCmd.OBTAIN_LOCK_STATE
                : null;
    }

    /**
     * Shared chooser for paired codes: cmdType 1 means the control constant, and every other
     * value, including 0 and negatives, means the obtain constant; e.g. (2, CONTROL_CURTAIN_STATE,
     * OBTAIN_CURTAIN_STATE) returns OBTAIN_CURTAIN_STATE.
     */
    private static SupportControlCmd sortSupportCmd(int cmdType, SupportControlCmd controlCmd, SupportControlCmd obtainCmd) {
        return (cmdType == 1) ? controlCmd : obtainCmd;
    }
}
