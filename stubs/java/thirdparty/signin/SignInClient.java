/*
 * Stand-in for the third-party sign-in SDKs (QQ, WeChat, Weibo, Twitter, Facebook, Google) behind
 * com.velravik.thirdlogin. Those services can't be had here, so every sign-in ends as one the
 * user cancelled; no token is ever produced.
 */
package thirdparty.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class SignInClient {

    public interface Callback {
        void onSuccess(String token);

        void onCancel();

        void onError(String message);
    }

    private final String platform;

    public SignInClient(Activity activity, String platform) {
        this.platform = platform;
    }

    /**
     * Answers on the main thread, after the caller's current work, as a cancelled sign-in.
     */
    public void signIn(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }

    /**
     * No sign-in screen is ever opened, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
