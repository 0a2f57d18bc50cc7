/*
 * Maps alarm levels Close to High onto ints 0 to 3. getAlarmLevel scans the enum's public constant
 * fields by reflection and returns the one whose int matches, falling back to the level for 0,
 * Close, for an unknown value such as 7.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum AlarmLevel {
    Close(0),
    Low(1),
    Medium(2),
    High(3),
    ;

    private final int intVal;

    public int getIntVal() {
        return intVal;
    }

    private AlarmLevel(int intVal) {
        this.intVal = intVal;
    }

    public static AlarmLevel getAlarmLevel(int value) {
        Field[] fields = AlarmLevel.class.getFields();
        for (Field field : fields) {
            if (field != null && field.isEnumConstant()) {
                if (field.getDeclaringClass() == AlarmLevel.class) {
                    try {
                        AlarmLevel al = (AlarmLevel) field.get(null);
                        if (al.getIntVal() == value) {
                            return al;
                        }

                    } catch (IllegalAccessException e) {
                        // An access failure is only logged, and the scan goes on with the next
                        // field.
                        e.printStackTrace();
                    }
                }
            }
        }
        return getAlarmLevel(0);
    }
}
