/*
 * Drives PayPal checkout through the PayPal Android SDK from one shared instance. The required
 * order is initPayPalConfig, then startPayPalService with an Activity, then callPayPal, because
 * both later steps put the stored config into Intents and callPayPal launches from the stored
 * activity. Either callPayPal builds a sale payment from the first item of a PayPalOrder and
 * starts PaymentActivity for a result. The order comes decrypted and parsed from a "ppsdk="
 * string, or is passed in ready made.
 */
package com.velravik.cloud.pay.paypal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

public class PayPalManager {

    private static PayPalManager instance;

    private PayPalConfiguration config;
    private Activity activity;

    /**
     * Created on first use; every caller then shares the same config and activity fields.
     */
    public static PayPalManager getInstance() {
        if (instance == null) {
            instance = new PayPalManager();
        }
        return instance;
    }

    /**
     * Accepts credit cards as well as PayPal accounts. The environment and clientId strings are
     * passed to the SDK unchanged.
     */
    public void initPayPalConfig(String environment, String clientId) {
        config = new PayPalConfiguration()
                .environment(environment)
                .clientId(clientId)
                .acceptCreditCards(true)
        ;
    }

    public PayPalConfiguration getConfig() {
        return config;
    }

    /**
     * Keeps the activity for callPayPal and stopPayPalService, then starts the SDK service with
     * the current config.
     */
    public void startPayPalService(Activity activity) {
        this.activity = activity;
        Intent intent = new Intent(activity, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        activity.startService(intent);
    }

    /**
     * Does nothing if startPayPalService never ran.
     */
    public void stopPayPalService() {
        if (activity != null) {
            Intent intent = new Intent(activity, PayPalService.class);
            activity.stopService(intent);
        }
    }

    public void callPayPal(String orderStr, int requestCode) {
        // For "a=1&ppsdk=XYZ", split gives ["a=1&", "XYZ"] and "XYZ" is decrypted. Without
        // "ppsdk=", index 1 throws ArrayIndexOutOfBoundsException. If "ppsdk=" appears twice, only
        // the text between the two is used.
        String encryptStr = orderStr.split("ppsdk=")[1];
        String transition = AESUtils.decrypt(encryptStr,PayPalConstants.KEY,PayPalConstants.IV);
        // An empty or null decryption result launches nothing.
        if(!TextUtils.isEmpty(transition)) {
            PayPalOrder payPalOrder = parseJson(transition);
            // Only the first item sets the amount, currency and description; any further items are
            // ignored.
            PayPalItem item = payPalOrder.getItem().get(0);
            BigDecimal price = new BigDecimal(item.getPrice());
            String currencyType = item.getCurrency();
            String description = item.getName();
            // PAYMENT_INTENT_SALE asks the SDK for an immediate payment rather than an
            // authorization.
            PayPalPayment payment = new PayPalPayment(price, currencyType, description, PayPalPayment.PAYMENT_INTENT_SALE);
            Intent intent = new Intent(activity, PaymentActivity.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
            // The SDK result comes back to this activity's onActivityResult with the same
            // requestCode.
            activity.startActivityForResult(intent,requestCode);
        }
    }

    /**
     * Same flow as the string overload but without decryption, and it also copies the order's
     * custom value and invoice number onto the payment.
     */
    public void callPayPal(PayPalOrder payPalOrder, int requestCode) {
        PayPalItem item = payPalOrder.getItem().get(0);
        BigDecimal price = new BigDecimal(item.getPrice());
        String currencyType = item.getCurrency();
        String description = item.getName();
        PayPalPayment payment = new PayPalPayment(price, currencyType, description, PayPalPayment.PAYMENT_INTENT_SALE);
        payment.custom(payPalOrder.getCustom());
        payment.invoiceNumber(payPalOrder.getInvoiceNumber());
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Gson fills PayPalOrder from the JSON keys that match its fields.
     */
    public static PayPalOrder parseJson(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, PayPalOrder.class);
    }

}
