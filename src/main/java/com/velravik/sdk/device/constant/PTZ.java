/*
 * Numbers the commands from STOP at 100 through MAX at 129, plus PANORAMA at 200, and maps an int
 * back with getPTZ. The lookup walks this enum's public fields by reflection, keeps only its own
 * constants, and returns the first whose intVal matches.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum PTZ {
    STOP(100),
    MOVE_UP(101),
    MOVE_DOWN(102),
    MOVE_LEFT(103),
    MOVE_RIGHT(104),
    MOVE_UPLEFT(105),
    MOVE_DOWNLEFT(106),
    MOVE_UPRIGHT(107),
    MOVE_DOWNRIGHT(108),
    IRIS_IN(109),
    IRIS_OUT(110),
    FOCUS_ON(111),
    FOCUS_OUT(112),
    ZOOM_IN(113),
    ZOOM_OUT(114),
    SET_PSP(115),
    CALL_PSP(116),
    DELETE_PSP(117),
    BEGIN_CRUISE_SET(118),
    SET_CRUISE(119),
    END_CRUISE_SET(120),
    CALL_CRUISE(121),
    DELETE_CRUISE(122),
    STOP_CRUISE(123),
    AUTO_SCAN(124),
    RAINBRUSH_START(125),
    RAINBRUSH_STOP(126),
    LIGHT_ON(127),
    LIGHT_OFF(128),
    MAX(129),
    PANORAMA(200),;

    private final int num;

    PTZ(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static PTZ getPTZ(int value) {
        Field[] fields = PTZ.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == PTZ.class && field.isEnumConstant()) {
                try {
                    PTZ ptz = (PTZ) field.get(null);
                    if (ptz.intVal() == value) {
                        return ptz;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Unmatched values, such as 130 to 199 or anything below 100, return null, as does an
        // access failure above.
        return null;
    }
}
