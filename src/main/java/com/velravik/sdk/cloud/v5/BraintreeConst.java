/*
 * Host and endpoint paths for Braintree payment calls; ClientTokenHelper appends
 * PATH_GET_CLIENT_TOKEN to a pay web server host.
 */
package com.velravik.sdk.cloud.v5;

public class BraintreeConst {

    public static final String TEST_HOST = "https://pay.example:444";

    public static final String PATH_GET_CLIENT_TOKEN = "/Braintree/V5/getClientToken";

    public static final String PATH_CREATE_TRANSACTION = "/Braintree/V5/createTransaction";

    public static final String PATH_UPDATE_PAYMENT_METHOD = "/Braintree/V5/updatePaymentMethod";
}
