package com.velravik.thirdlogin;

import android.app.Activity;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.thirdlogin.platform.ThirdPlatform;

/**
 * Entry to third-party sign-in: one ThirdPlatform per platform name.
 */
public class LoginSDK {

    /**
     * @param name "qq", "weixin", "weibo", "google", "facebook" or "twitter"
     * @return null for any other name
     */
    public static ThirdPlatform getPlatform(Activity activity, String name) {
        AccountType type;
        // Names match exactly and are case-sensitive, so null or "QQ" returns null.
        if ("qq".equals(name)) {
            type = AccountType.QQ;
        } else if ("weixin".equals(name)) {
            type = AccountType.WEIXIN;
        } else if ("weibo".equals(name)) {
            type = AccountType.WEIBO;
        } else if ("google".equals(name)) {
            type = AccountType.GOOGLE;
        } else if ("facebook".equals(name)) {
            type = AccountType.FACEBOOK;
        } else if ("twitter".equals(name)) {
            type = AccountType.TWITTER;
        } else {
            return null;
        }
        // The name goes to the sign-in client unchanged. Results carry the AccountType's int code.
        return new ThirdPlatform(activity, name, type.getType());
    }
}
