/*
 * Callback for an auth flow's three outcomes: token, error, or cancellation.
 */
package com.velravik.video.account.thirdlogin.model;

public interface AuthListenerCallback {
    void onSuccess(String token);

    void onFailure(String error);

    void onCancel();
}
