/*
 * Describes a shared user: a confirm flag held as an int, a photo path, a share time, and the
 * user's id, account and display name. All fields are public as well as exposed through getters
 * and setters. It implements Serializable, so its String, int and long fields go through default
 * Java serialization.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import java.io.Serializable;

public class SharedUserInfo implements Serializable {
    /**
     * An int flag rather than a boolean; this code gives no meaning to particular values.
     */
    public int isConfirm;
    public String photoPath;
    public long shareTime;
    public String userId;
    public String userAcc;
    public String userLikeName;

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLikeName() {
        return userLikeName;
    }

    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

}
