package com.velravik.thirdlogin.listener;

/**
 * Result of a third-party sign-in.
 */
public interface AuthListener {
    /**
     * @param accountType AccountType code of the platform
     * @param token       the platform's token or code, to swap for an account token
     */
    void onSuccess(int accountType, String token);

    void onCancel();

    /**
     * Receives the message from the platform's error callback.
     */
    void onFailure(String error);
}
