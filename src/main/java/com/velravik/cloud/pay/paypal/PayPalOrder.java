package com.velravik.cloud.pay.paypal;

import java.util.List;

/**
 * Order that the pay page hands to PayPal: its items, the invoice number and the custom field
 * that ties the payment to the platform's order.
 */
public class PayPalOrder {
    private List<PayPalItem> item;
    private String custom;
    /**
     * Only getters, so this class reads an order and never builds or changes one.
     */
    private String invoice_number;

    public List<PayPalItem> getItem() {
        return item;
    }

    public String getCustom() {
        return custom;
    }

    public String getInvoiceNumber() {
        return invoice_number;
    }
}
