package com.velravik.thirdlogin.platform;

import android.app.Activity;
import android.content.Intent;

import com.velravik.thirdlogin.listener.AuthListener;

import thirdparty.signin.SignInClient;

/**
 * One third-party sign-in platform. authorize() starts the sign-in; the result reaches the
 * listener set with setAuthListener, which may be set right after authorize().
 */
public class ThirdPlatform {
    private final int accountType;
    private final SignInClient client;
    private AuthListener authListener;

    public ThirdPlatform(Activity activity, String name, int accountType) {
        // Fixed at construction. Every success result carries this code.
        this.accountType = accountType;
        this.client = new SignInClient(activity, name);
    }

    public void setAuthListener(AuthListener authListener) {
        this.authListener = authListener;
    }

    public void authorize() {
        client.signIn(new SignInClient.Callback() {
            @Override
            public void onSuccess(String token) {
                // The listener is read when the result arrives, not when authorize() runs. This is
                // why it can be set afterwards. With no listener set, the result is dropped.
                if (authListener != null) {
                    authListener.onSuccess(accountType, token);
                }
            }

            @Override
            public void onCancel() {
                if (authListener != null) {
                    authListener.onCancel();
                }
            }

            @Override
            public void onError(String message) {
                if (authListener != null) {
                    authListener.onFailure(message);
                }
            }
        });
    }

    /**
     * Hands the sign-in screen's result to the platform SDK.
     */
    public void authOnActivityResult(int requestCode, int resultCode, Intent data) {
        client.onActivityResult(requestCode, resultCode, data);
    }
}
