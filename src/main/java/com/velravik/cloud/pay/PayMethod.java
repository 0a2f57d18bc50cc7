/*
 * Maps each payment provider to a fixed integer code and looks a constant up from that code.
 */
package com.velravik.cloud.pay;

public enum PayMethod {
    ALIPAY(1), WEIXIN(2), PAYPAL(3), AUTHERIZE(4), BRAINTREE(5);

    private int code;

    PayMethod(int value) {
        this.code = value;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear search over values(); 3 returns PAYPAL, while an unknown code such as 6 returns null,
     * so callers must check for null.
     */
    public static PayMethod payMethod(int payMethodCode) {
        for (PayMethod method : PayMethod.values()) {
            if (method.getCode() == payMethodCode) {
                return method;
            }
        }
        return null;
    }

}
