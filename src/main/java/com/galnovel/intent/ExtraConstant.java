/*
 * Enum pairing each extra constant with an identical uppercase key string, which getName returns
 * for use as a lookup or storage key.
 */
package com.galnovel.intent;

public enum ExtraConstant {

    EXTRA_SCREEN_INFO("EXTRA_SCREEN_INFO"),
    EXTRA_MODULE_INFO("EXTRA_MODULE_INFO"),
    EXTRA_CATEGORY("EXTRA_CATEGORY"),
    EXTRA_ACTION("EXTRA_ACTION"),
    EXTRA_LABEL("EXTRA_LABEL"),
    EXTRA_TIME("EXTRA_TIME");

    private String name;

    ExtraConstant(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
