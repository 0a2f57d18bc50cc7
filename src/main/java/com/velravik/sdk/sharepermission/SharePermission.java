/*
 * Defines the permission codes that appear as permission_value in DevSharePermission and maps a
 * code back to its constant.
 */
package com.velravik.sdk.sharepermission;

import java.lang.reflect.Field;

public enum SharePermission {
    LIVE_WATCH(10001),   //是否允许直播观看
	LIVE_TALK(10002),   //是否允许推送对讲
	LIVE_CONTROL(10003),//是否允许直播控制（转动方向，开灯，关灯）
	ALARM_PUSH(10004), //是否允许推送报警信息
	DEV_SETTINGS(10005),//是否允许设备设置（修改设备名，修改用户密码）
	CLOUD_RECORD(10006),//是否允许云录像回放
    SD_CARD_RECORD(10007),//是否允许sd卡录像回放
	GARAGE_CONTROL(10008),//是否允许车库控制
    VISITOR_CALL(10009);//是否允许门铃控制

    int value ;
    SharePermission(int value ){
        this.value = value ;
    }
    public int getValue() {
        return value;
    }

    /**
     * Scans the public enum constant fields by reflection and returns the one whose value matches,
     * e.g. 10006 gives CLOUD_RECORD. An unknown code returns LIVE_WATCH rather than null.
     */
    public static SharePermission getSharePermission(int value){
        SharePermission permission = SharePermission.LIVE_WATCH ;
        Field[] declaredFields = SharePermission.class.getFields();
        for(Field field : declaredFields ) {
            if (field != null && field.isEnumConstant() && field.getDeclaringClass() == SharePermission.class) {
                try {
                    SharePermission result = (SharePermission) field.get(null);
                    if(result != null && result.value == value) {
                    	permission = result;
                        break;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return  permission ;
    }


}
