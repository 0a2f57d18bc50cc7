/*
 * Holds extended-property type codes as strings, with EXTEND_DATA as its only constant.
 */
package com.velravik.sdk.platform.constant.iotdevice;

public enum PropertyType {

    EXTEND_DATA("200004"),//扩展属性

    ;

    private String type;

    PropertyType(String type) {
        this.type = type;
    }

    /**
     * Matches ignoring case; a null input or an unrecognised string returns null instead of
     * throwing.
     */
    public static PropertyType getPropertyType(String type) {
        PropertyType types = null;

        if (type != null) {
            if (type.equalsIgnoreCase(PropertyType.EXTEND_DATA.type)) {
                types = PropertyType.EXTEND_DATA;
            }
        }

        return types;
    }

    public String getTypeValue() {
        return type;
    }
}
