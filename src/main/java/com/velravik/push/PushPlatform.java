package com.velravik.push;

/**
 * Push channels the app can receive on; value() is the code the platform's SelectPushPlatform
 * and push receipts use.
 */
public enum PushPlatform {
    /**
     * The SDK's own push client (DanaPushService).
     */
    DANA(1),
    /**
     * Firebase Cloud Messaging (FirebaseMessageService).
     */
    FCM(2);

    /**
     * These codes are sent to the platform as they stand, so changing one changes what it selects
     * and what receipts report.
     */
    private final int value;

    PushPlatform(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
