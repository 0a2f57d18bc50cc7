/*
 * Maps numeric subscription status codes to named states; NO_SUBSCRIBE uses 9450 rather than
 * continuing the 0 to 4 run.
 */
package com.velravik.cloud.pay.braintree;


public enum  SubscribeType {
    CANCELED(0),
    ACTIVE(1),
    PENDING(2),
    PAST_DUE(3),
    EXPIRED(4),
    NO_SUBSCRIBE(9450);

    private int code;

    SubscribeType(int value) {
        code = value;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear search; any code other than 0 to 4 or 9450, such as 5, returns null.
     */
    public static SubscribeType type(int typeValue) {
        for (SubscribeType type : SubscribeType.values()) {
            if (typeValue == type.getCode()) {
                return type;
            }
        }
        return null;
    }
}
