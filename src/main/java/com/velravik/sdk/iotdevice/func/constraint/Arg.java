/*
 * Pairs one argument's kind from ArgType with its allowed values; IotConstraintHandler fills both
 * from server text, and either may be null.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;

public class Arg implements Serializable{
    /**
     * 类型
     */
    private ArgType type;
    /**
     * 值
     */
    private ArgValue value;

    public ArgType getType() {
        return type;
    }

    public void setType(ArgType type) {
        this.type = type;
    }

    public ArgValue getValue() {
        return value;
    }

    public void setValue(ArgValue value) {
        this.value = value;
    }
}
