/*
 * Gives each codec constant an int code (1 to 6, 101 to 112, 200 and 201) and maps an int back
 * with getDataCode. The lookup scans this enum's public constant fields by reflection and returns
 * the first match.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataCode {
    H264(1),
    MPEG(2),
    MJPEG(3),
    H265(4),
    H265_HISILICON(5),
    MJPEG_DIFT(6),
    G711A(101),
    ULAW(102),
    G711U(103),
    PCM(104),
    ADPCM(105),
    G721(106),
    G723(107),
    G726_16(108),
    G726_24(109),
    G726_32(110),
    G726_40(111),
    AAC(112),
    JPG(200),
    PCM_NOT_CONVERT_G711A(201),;

    private final int intVal;

    DataCode(int intVal) {
        this.intVal = intVal;
    }

    public int intVal() {
        return intVal;
    }

    public static DataCode getDataCode(int val) {
        Field[] fields = DataCode.class.getFields();
        for (Field field : fields) {
            if (field.getDeclaringClass() == DataCode.class && field.isEnumConstant()) {
                try {
                    DataCode code = (DataCode) field.get(null);
                    if (code.intVal() == val) {
                        return code;
                    }
                } catch (IllegalAccessException e) {
                    // An access failure is logged and ends the lookup with null.
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // No constant carries the value, for example 7 or 100, so the caller gets null and must
        // check for it.
        return null;
    }
}
