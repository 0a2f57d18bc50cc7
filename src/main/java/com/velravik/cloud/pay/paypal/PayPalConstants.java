/*
 * PayPalManager.callPayPal passes KEY and IV to AESUtils.decrypt to read the text after "ppsdk=";
 * the client ids hold PayPal client identifiers.
 */
package com.velravik.cloud.pay.paypal;


public class PayPalConstants {
    public static final String KEY = "YOUR_AES_KEY";
    public static final String IV = "YOUR_AES_IV";

    public static final String CLIENT_ID= "YOUR_PAYPAL_CLIENT_ID";
    public static final String TEST_CLIENT_ID= "YOUR_PAYPAL_TEST_CLIENT_ID";
}
