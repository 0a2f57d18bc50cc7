/*
 * Numbers the data kinds AUDIO_DATA to DANA_DATA as 1 to 5 and maps an int back through
 * getDataType, a reflective scan of this enum's public constants.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataType {
    AUDIO_DATA(1),
    VIDEO_DATA(2),
    PIC_DATA(3),
    EXTEND_DATA(4),
    DANA_DATA(5),
    ;

    private final int intVal;

    DataType(int intVal) {
        this.intVal = intVal;
    }

    public int intVal() {
        return intVal;
    }

    public static DataType getDataType(int val) {
        Field[] fields = DataType.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == DataType.class && field.isEnumConstant()) {
                try {
                    DataType type = (DataType) field.get(null);
                    if (type.intVal() == val) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Values outside 1 to 5, including 0, yield null rather than a default.
        return null;
    }
}
