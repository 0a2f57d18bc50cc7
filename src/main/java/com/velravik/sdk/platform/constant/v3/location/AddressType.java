/*
 * Address language codes held as strings, with a lookup by exact text.
 */
package com.velravik.sdk.platform.constant.v3.location;

/**
 *         Desc: 中文, 英文
 */

public enum AddressType {
    CHINA("CN"),
    USA("EN");

    private String address;

    AddressType(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Uses case-sensitive equals, so "cn" yields null; a null argument also yields null, since
     * String.equals returns false for null.
     */
    public static AddressType getAddressType(String address) {
        return CHINA.address.equals(address) ? CHINA :
                USA.address.equals(address) ? USA : null;

    }
}
