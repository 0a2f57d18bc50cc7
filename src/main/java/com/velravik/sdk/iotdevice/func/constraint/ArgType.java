/*
 * Names the three kinds of argument limits, each tied to its exact server text; getArgType returns
 * null for any other text, including null.
 */
package com.velravik.sdk.iotdevice.func.constraint;

public enum  ArgType {
    INT("intrange"),DOUBLE("doublerange"),ENUM("enum");
    private String type;
    ArgType(String type){
        this.type = type;
    }
    public String getTypeValue(){
        return type;
    }
    public static ArgType getArgType(String type){
        if(INT.type.equals(type)){
            return INT;
        }else if(DOUBLE.type.equals(type)){
            return DOUBLE;
        }else if(ENUM.type.equals(type)){
            return ENUM;
        }
        return null;
    }
}
