/*
 * Numbers the orientations UPRIGHT 0, HORIZONTAL 1, VERTICAL 2 and TURN180 3. getFlipType maps an
 * int back by scanning this enum's public constants reflectively.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum FlipType {
    UPRIGHT(0),
    HORIZONTAL(1),
    VERTICAL(2),
    TURN180(3),;

    final int num;

    private FlipType(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static FlipType getFlipType(int val) {
        Field[] fields = FlipType.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == FlipType.class && field.isEnumConstant()) {
                try {
                    FlipType type = (FlipType) field.get(null);
                    if (type.intVal() == val) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Values outside 0 to 3 get null, as does an access failure above, so callers must handle
        // null.
        return null;
    }
}
