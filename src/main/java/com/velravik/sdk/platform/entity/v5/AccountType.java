/*
 * Maps account providers to the integer codes 1 to 7 and 9, and back again.
 */
package com.velravik.sdk.platform.entity.v5;

public enum AccountType {
    QQ(1),WEIXIN(2),WEIBO(3),GOOGLE(4),FACEBOOK(5),TWITTER(6),HUAWEI(7),LENOVO(9);

    private int type;

    AccountType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Checks the codes 1 to 6 in turn, and every other value falls through to HUAWEI.
     */
    public static AccountType getAccoutType(int type) {
        return type == QQ.type ? QQ : (type == WEIXIN.type ? WEIXIN : (type == WEIBO.type ? WEIBO : (type == GOOGLE.type ? GOOGLE :
                (type == FACEBOOK.type ? FACEBOOK : type == TWITTER.type ? TWITTER : HUAWEI))));
    }
}
