/*
 * Numbers device kinds from ALL at 0 up to codes such as 60004 and 64446, with Unknown_type at -1,
 * and maps an int back through getDeviceType. The lookup scans this enum's public constant fields
 * by reflection. Unlike the null-returning lookups in this package, it falls back to Unknown_type
 * when there is no match or access fails.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DeviceType {
    ALL(0),
    IPC(1),
    DVR(2),
    NVR(3),
    DVR_NO_MIX_NO_MULTI_CHANNEL(4),
    NVR_NO_MIX_NO_MULTI_CHANNEL(5),
    DVR_NO_MIX_MULTI_CHANNEL(6),
    NVR_NO_MIX_MULTI_CHANNEL(7),
    DVR_SPLIT(8),
    NVR_SPLIT(9),
    DANALENVR(100),
    RING(60004),
    GARAGE_DOOR_OPENER_WITH_CAMERA(60005),
    NAS_DEVICE(60007),
    IPC_HUB(64444),
    FISH_EYE_IPC(64445),
    DV(64446),
    SMART_PHOTO(60618),
    Unknown_type(-1),
    ;

    private final int device_type;

    DeviceType(int device_type) {
        this.device_type = device_type;
    }

    /**
     * get inter value of device type
     *
     * @return inter value of device type
     */
    public int intVal() {
        return device_type;
    }

    /**
     * get device type by inter value
     *
     * @param interVal 内部定义的设备类型
     * @return device type
     */
    public static DeviceType getDeviceType(int interVal) {
        Field[] fields = DeviceType.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == DeviceType.class && field.isEnumConstant()) {
                try {
                    // For a static field, Field.get ignores its argument, so passing Unknown_type
                    // reads the constant the same way null would.
                    DeviceType deviceType = (DeviceType) field.get(Unknown_type);
                    if (deviceType != null && deviceType.intVal() == interVal) {
                        return deviceType;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return Unknown_type;
                }
            }
        }
        return Unknown_type;
    }
}
