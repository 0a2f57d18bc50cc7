/*
 * Describes one member of a family group: user ID, remark, account, phone code, nickname, creation
 * time, where the member came from, whether they confirmed, and their membership status. With no
 * explicit constructor, an instance starts with null references, false and 0, and setters fill it
 * field by field.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.family.FamilyMemberSource;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberStatus;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable {

    private static final long serialVersionUID = 6898559484409356743L;
    private String userId;       //用户id
    private String remark;       //用户备注
    private boolean isConfirmed;        //是否已确认
    private FamilyMemberSource memberSource;       //成员的信息来源
    private String userAccount;          //用户account
    private String userPhoneCode;          //用户phone code
    private String userLikeName;         //用户昵称
    private long createTime;              //创建时间
    private FamilyMemberStatus status;//成员入伙状态

    public void setUserId(String id) {
        this.userId = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * isConfirmed and status are separate fields, and setting one never updates the other, so
     * callers that rely on both must keep them in step.
     */
    public void setIsConfirmed(boolean isConfirm) {
        this.isConfirmed = isConfirm;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setMemberSource(FamilyMemberSource memberSource) {
        this.memberSource = memberSource;
    }

    public FamilyMemberSource getMemberSource() {
        return memberSource;
    }

    public void setUserAccount(String account) {
        this.userAccount = account;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserPhoneCode(String phoneCode) {
        this.userPhoneCode = phoneCode;
    }

    public String getUserPhoneCode() {
        return userPhoneCode;
    }
    /**
     * Stored as given and kept apart from the remark field, which holds its own note about the
     * user.
     */
    public void setUserLikeName(String likeName) {
        this.userLikeName = likeName;
    }

    public String getUserLikeName() {
        return userLikeName;
    }

    public void setCreateTime(long time) {
        this.createTime = time;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Writes the field named status, which getFamilyMemberStatus reads back; it stays null until
     * set.
     */
    public void setFamilyMemberStatus(FamilyMemberStatus status) {
        this.status = status;
    }

    public FamilyMemberStatus getFamilyMemberStatus() {
        return status;
    }
}
