/*
 * Serializable value object for a friend that devices can be shared with. It holds the account,
 * alias, avatar URL, shared device ids and user id. Identity rests on the account alone: equals,
 * hashCode and compareTo read only that field. So two instances with the same account but
 * different aliases or device lists are equal and hash alike.
 */
package com.velravik.video.sharedevice.model;

import java.io.Serializable;
import java.util.List;

public class FriendInfo implements Serializable,Comparable<FriendInfo> {
    /** 好友账号（Danale通行证） */
    private String account;
    /** 别名，昵称 */
    private String alias;
    /** 头像地址 */
    private String headIconUrl;
    /** 分享了哪些摄像头给该好友? */
    private List<String> deviceIds;
    /** 用户ID */
    private String userId;

    public FriendInfo() {
    }

    public FriendInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // userId is left out of this text.
        return "FriendInfo{" +
                "account='" + account + '\'' +
                ", alias='" + alias + '\'' +
                ", headIconUrl=" + headIconUrl +
                ", deviceIds=" + deviceIds +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FriendInfo that = (FriendInfo) o;

        // Two friends whose accounts are both null are equal.
        return account != null ? account.equals(that.account) : that.account == null;

    }

    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : 0;
    }

    @Override
    public int compareTo(FriendInfo another) {
        if (another == null) {
            return (account == null) ?  0 : -1;
        }else if (account == null) {
            return (another.getAccount() == null) ?  0 : 1;
        } else {
            return (another.getAccount() == null) ?  -1 : account.compareTo(another.getAccount());
        }
    }
}
