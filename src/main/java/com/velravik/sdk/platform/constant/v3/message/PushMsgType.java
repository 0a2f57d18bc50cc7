/*
 * Catalogue of push message types, each bound to an int code, with a lookup from a code to its
 * constant. Codes are not contiguous and not in declaration order: ALL holds 0 yet is declared
 * after 102, and the 60s and 70s follow it. So ordinal() and declaration order cannot stand in for
 * the code, and code must go through getNum and getMsgType. Every code is distinct, so each maps
 * back to exactly one constant, and any unlisted code collapses to OTHER.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum PushMsgType {
    /**
     * Codes 1 to 4 open the list; OTHER's 4 is also the lookup's fallback, so a received 4 and an
     * unknown code both end up as OTHER.
     */
    MOTION(1),//动体监测
    SOUND(2),//声音监测
    INFRARED(3),//红外线检测
    OTHER(4),//其他
    /**
     * Codes 10 to 23 come next with 14 and 16 unused, so either of those values resolves to OTHER.
     */
    HUMAM_INDUCTION(10),//人体感应
    SMOKE_DETECTOR(11),//烟雾报警
    DOOR_MAGNETIC_OPEN(12),//门窗开启
    GLASS_BROKEN(13),//玻璃破裂
    VISITOR(15),//客人来访
    LOW_BATTERY(17),//低电量
    PASSWD_INCORRECT(18),//密码不正确
    SOS(19),//SOS
    WATERLOGGING(20),//检测到有水浸
    DEV_OFFLINE(21),//设备离线
    DEV_ONLINE(22),//设备上线
    BATTERY_POWERED(23),//电量充足
    /**
     * Codes 31 to 36 form an unbroken run, while 24 to 30 are unused and resolve to OTHER.
     */
    SENSOR_DETECT(31),//传感器检测到运动
    VLOST(32),//视频丢失
    VMASK(33),//视频遮挡
    DISKFULL(34),//磁盘满
    DISKERR(35),//磁盘出错
    DISK_NO_FORMAT(36),//硬盘未格式化
    /**
     * Declared as toggle, close, open; the lookup tests open before close, which has no effect
     * because the codes differ.
     */
    GARAGE_DOOR_TOGGLE(41),//车库门变动
    GARAGE_DOOR_CLOSE(42),//车库门关闭
    GARAGE_DOOR_OPEN(43),//车库门打开
    DOOR_BELL_PUSH(51),//门铃按下
    SENSOR_BELL_PUSH(52),//传感器门铃
    /**
     * 75 is declared here, between 52 and 99, while 71 to 74 appear near the end of the list.
     */
    FACE_DETECT(75),//人脸识别
    SYSTEM(99),//系统报警消息
    DOOR_MAGNETIC_CLOSE(100),//门磁关闭
    LOCK_STATE_CHANGE(101),//锁状态改变
    LOCK_ADD_USER(102),//增加用户
    /**
     * ALL owns code 0 and the lookup matches it like any other value, so a message carrying 0 maps
     * to ALL, not OTHER.
     */
    ALL(0), //所有消息

    /**
     * These seven constants come after ALL; adding a constant anywhere above shifts their
     * ordinal() values but leaves their codes unchanged.
     */
    VOICE_LAUGH(60),//欢笑
    VOICE_HUMAN(61),//人声
    VOICEDET_BABYCRY(62),//哭泣
    HUMAN_DETECTG(71),// 闯入报警
    CALL(72),//主动呼叫
    AUDIO_MSG(73),//语音留言
    VIDEO_AUDIO_MSG(74),//视频留言
    ;
    /**
     * The code returned by getNum and compared in getMsgType; it is assigned only in the
     * constructor.
     */
    private int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Walks one nested conditional chain that tests every constant except OTHER in a fixed order
     * and returns the first whose code equals num. For example, 73 fails the first 35 tests and
     * matches AUDIO_MSG on the 36th, while 14 fails all 39 tests and falls to OTHER. A new
     * constant must also be added to this chain, or its code will come back as OTHER.
     */
    public static PushMsgType getMsgType(int num){
        // The chain's order is not the declaration order, e.g. SYSTEM (99) is tested fourth, but
        // because codes are unique only the result depends on the input, not on the order.
        return num == MOTION.num ? MOTION :
                num == SOUND.num ? SOUND :
                        num == INFRARED.num ? INFRARED :
                                num == SYSTEM.num ? SYSTEM :
                                        num == VISITOR.num ? VISITOR :
                                                num == LOW_BATTERY.num ? LOW_BATTERY :
                                                        num == PASSWD_INCORRECT.num ? PASSWD_INCORRECT :
                                                                num == SOS.num ? SOS :
                                                                        num == WATERLOGGING.num ? WATERLOGGING :
                                                                                num == DEV_OFFLINE.num ? DEV_OFFLINE :
                                                                                        num == DEV_ONLINE.num ? DEV_ONLINE :
                                                                                                num == BATTERY_POWERED.num ? BATTERY_POWERED :
                                                                                                        num == SENSOR_DETECT.num ? SENSOR_DETECT :
                                                                                                                num == VLOST.num ? VLOST :
                                                                                                                        num == VMASK.num ? VMASK :
                                                                                                                                num == DISKFULL.num ? DISKFULL :
                                                                                                                                        num == DISKERR.num ? DISKERR :
                                                                                                                                                num == DISK_NO_FORMAT.num ? DISK_NO_FORMAT :
                                                                                                                                                        num == GARAGE_DOOR_TOGGLE.num ? GARAGE_DOOR_TOGGLE :
                                                                                                                                                                num == GARAGE_DOOR_OPEN.num ? GARAGE_DOOR_OPEN :
                                                                                                                                                                        num == GARAGE_DOOR_CLOSE.num ? GARAGE_DOOR_CLOSE :
                                                                                                                                                                                num == DOOR_BELL_PUSH.num ? DOOR_BELL_PUSH :
                                                                                                                                                                                        num == HUMAM_INDUCTION.num ? HUMAM_INDUCTION :
                                                                                                                                                                                                num == ALL.num ? ALL :
                                                                                                                                                                                                        num == DOOR_MAGNETIC_CLOSE.num ? DOOR_MAGNETIC_CLOSE :
                                                                                                                                                                                                                num == DOOR_MAGNETIC_OPEN.num ? DOOR_MAGNETIC_OPEN :
                                                                                                                                                                                                                        num == SMOKE_DETECTOR.num ? SMOKE_DETECTOR :
                                                                                                                                                                                                                                num == SENSOR_BELL_PUSH.num ? SENSOR_BELL_PUSH :
                                                                                                                                                                                                                                        num == FACE_DETECT.num ? FACE_DETECT :
                                                                                                                                                                                                                                                num == LOCK_STATE_CHANGE.num ? LOCK_STATE_CHANGE :
                                                                                                                                                                                                                                                        num == LOCK_ADD_USER.num ? LOCK_ADD_USER :
                                                                                                                                                                                                                                                                num == VOICE_HUMAN.num ? VOICE_HUMAN :
                                                                                                                                                                                                                                                                        num == VOICEDET_BABYCRY.num ? VOICEDET_BABYCRY :
                                                                                                                                                                                                                                                                                num == VOICE_LAUGH.num ? VOICE_LAUGH :
                                                                                                                                                                                                                                                                                        num == CALL.num ? CALL :
                                                                                                                                                                                                                                                                                                num == AUDIO_MSG.num ? AUDIO_MSG :
                                                                                                                                                                                                                                                                                                        num == VIDEO_AUDIO_MSG.num ? VIDEO_AUDIO_MSG :
                                                                                                                                                                                                                                                                                                                num == HUMAN_DETECTG.num ? HUMAN_DETECTG : num == GLASS_BROKEN.num ? GLASS_BROKEN :
                                                                                                                                                                                                                                                                                                                        OTHER;
    }
}
