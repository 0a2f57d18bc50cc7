/*
 * Describes one family group: its numeric ID and name, how invitations to it are confirmed, and
 * who created it and when. The constructor fills in only the ID and name, so confirmType and the
 * creator fields stay null and createTime stays 0 until their setters run.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.family.FamilyConfirmType;

import java.io.Serializable;

public class FamilyInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets earlier serialized FamilyInfo objects load while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -8428587683306150044L;
    private int familyId;             //家庭id
    private String familyName;          //家庭名
    private FamilyConfirmType confirmType;     //该家庭的邀请确认方式
    private String createrUserId;      //创建者ID
    private String createrUserAccount;     //创建者account
    private String createrUserPhoneCode;     //创建者phone code
    private String createUserLikeName;    //创建者likeName
    private long createTime;           //创建时间
    
    public FamilyInfo(int familyId, String familyName) {
        this.familyId = familyId;
        this.familyName = familyName;
    }
    
    public void setFamilyId(int id) {
        this.familyId = id;
    }

    public int getFamilyId() {
        return familyId;
    }
    public void setFamilyName(String name) {
        this.familyName = name;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setConfirmType(FamilyConfirmType type) {
        this.confirmType = type;
    }

    public FamilyConfirmType getConfirmType() {
        return confirmType;
    }

    /**
     * The creator accessors are named CreateUser while their fields are named creater;
     * setCreateUserId writes createrUserId, and the account, phone code and like-name pairs map
     * the same way.
     */
    public void setCreateUserId(String id) {
        this.createrUserId = id;
    }

    public String getCreateUserId() {
        return createrUserId;
    }

    public void setCreateUserAccount(String account) {
        this.createrUserAccount = account;
    }

    public String getCreateUserAccount() {
        return createrUserAccount;
    }

    public void setCreateUserPhoneCode(String phoneCode) {
        this.createrUserPhoneCode = phoneCode;
    }

    public String getCreateUserPhoneCode() {
        return createrUserPhoneCode;
    }

    public void setCreateUserLikeName(String likeName) {
        this.createUserLikeName = likeName;
    }

    public String getCreateUserLikeName() {
        return createUserLikeName;
    }

    /**
     * Holds whatever long the caller supplies; this class applies no unit and no clock to it.
     */
    public void setCreateTime(long time) {
        this.createTime = time;
    }

    public long getCreateTime() {
        return createTime;
    }
}
