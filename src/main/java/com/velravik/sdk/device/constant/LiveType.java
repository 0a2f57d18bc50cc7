/*
 * Numbers the live modes NORMAL 0 and MSLIVE 1 and maps an int back with getLiveType, which scans
 * this enum's public constant fields by reflection.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum LiveType {
    NORMAL(0),
    MSLIVE(1),;

    final int live_type;

    private LiveType(int num) {
        this.live_type = num;
    }

    public int intVal() {
        return live_type;
    }

    public static LiveType getLiveType(int val) {
        Field[] fields = LiveType.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == LiveType.class && field.isEnumConstant()) {
                try {
                    LiveType type = (LiveType) field.get(null);
                    if (type.intVal() == val) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Any other value, such as 2, returns null, and an access failure above also ends in null.
        return null;
    }
}
