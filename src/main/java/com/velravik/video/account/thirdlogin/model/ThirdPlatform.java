/*
 * String keys that name the six supported third-party login platforms, kept as constants so every
 * caller compares the same spelling.
 */
package com.velravik.video.account.thirdlogin.model;

public class ThirdPlatform {
    public static final String FACEBOOK = "facebook";
    public static final String INSTAGRAM = "instagram";
    public static final String TWITTER = "twitter";
    public static final String WEIBO = "weibo";
    public static final String WEIXIN = "weixin";
    public static final String QQ = "qq";
}
