package com.velravik.cloud.pay.paypal;

/**
 * One item of a PayPal order, as the pay page sends it.
 */
public class PayPalItem {
    private String name;
    /**
     * Kept as text, so the price's format passes through unchanged.
     */
    private String price;
    private String currency;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
