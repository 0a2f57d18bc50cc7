package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 货币类型
 */
public enum Currency {
    CNY("CNY"), USD("USD"), EUR("EUR");

    private String name;

    private Currency(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches the code ignoring case; any other code returns null.
     */
    public static Currency getCurrency(String name) {
        for (Currency currency : values()) {
            // Each constant's code is the receiver, so a null argument returns null instead of
            // throwing.
            if (currency.name.equalsIgnoreCase(name)) {
                return currency;
            }
        }
        return null;
    }
}
