/*
 * Holds the integers an enum-typed argument may take, in server order; for example, the text 0,1,2
 * becomes [0, 1, 2].
 */
package com.velravik.sdk.iotdevice.func.constraint;

import java.util.List;

public class EnumArgValue extends ArgValue {
    private List<Integer> enumRangeValue;

    public List<Integer> getEnumRangeValue() {
        return enumRangeValue;
    }

    public void setEnumRangeValue(List<Integer> enumRangeValue) {
        this.enumRangeValue = enumRangeValue;
    }

    @Override
    public String toString() {
        return "EnumRange [enumRangeValue=" + enumRangeValue + "]";
    }
}
