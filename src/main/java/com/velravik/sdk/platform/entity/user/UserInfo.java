/*
 * Describes one user account: account name, nickname, signature, avatar URL and user ID. Only the
 * user ID has a public setter after construction; the other four are fixed by the constructor
 * unless a subclass writes the protected fields.
 */
package com.velravik.sdk.platform.entity.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized UserInfo objects loadable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -2296937493272621032L;
    /**
     * 用户账号
     */
    protected String userName;

    /**
     * 昵称
     */
    protected String alias;

    /**
     * 签名
     */
    protected String sign;

    /**
     * 头像Url
     */
    protected String photoUrl;

    /**
     * 用户id
     */
    protected String userGuid;

    public UserInfo(String userName, String alias, String sign, String photoUrl, String userGuid) {
        // Hands the first four fields to the other constructor, then sets userGuid; the
        // four-argument form leaves userGuid null until setUserGuid is called.
        this(userName, alias, sign, photoUrl);
        this.userGuid = userGuid;
    }

    public UserInfo(String userName, String alias, String sign, String photoUrl) {
        this.userName = userName;
        this.alias = alias;
        this.sign = sign;
        this.photoUrl = photoUrl;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAlias() {
        return alias;
    }

    public String getSign() {
        return sign;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        // Each value is printed inside quotes, so a field that was never set prints as 'null'.
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", alias='" + alias + '\'' +
                ", sign='" + sign + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", userGuid='" + userGuid + '\'' +
                '}';
    }
}
