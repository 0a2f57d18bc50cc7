/*
 * Numbers client platforms 1 to 11 and maps back from an int with getClientType. It scans the
 * enum's public fields by reflection and returns the constant whose intVal matches, or null for an
 * unmatched value such as 0 or 12.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum ClientType {
    PHONE_ANDROID(1),
    PHONE_IOS(2),
    PHONE_WP(3),
    PAD_ANDROID(4),
    PAD_IOS(5),
    PAD_WP(6),
    PC_WINDOWS(7),
    PC_MAC(8),
    PC_LINUX(9),
    WEB(10),
    TV(11),
    ;

    private final int intVal;

    ClientType(int intVal) {
        this.intVal = intVal;
    }

    public int intVal() {
        return intVal;
    }

    public static ClientType getClientType(int val) {
        Field[] fields = ClientType.class.getFields();
        for (Field field : fields) {
            // Both checks keep the scan to this enum's own constants among the public fields.
            if (field.getDeclaringClass() == ClientType.class && field.isEnumConstant()) {
                try {
                    ClientType type = (ClientType) field.get(null);
                    if (type.intVal() == val) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
