/*
 * Holds one stored account as a plain record that the xutils annotations map to the "user" table,
 * with one column per field. The getters and setters only copy values, with no checks or
 * conversion. The column names in the annotations are what tie existing rows to these fields, so
 * renaming a Java field is harmless but changing a column string is not.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;

/**
 * A stored account; the column names are the ones UserDao and DbService use.
 */
@Table(name = "user")
public class User {

    /**
     * Primary key of the row.
     */
    @Id
    private int id;

    /**
     * Starts as an empty string rather than null, so a fresh User has a non-null account name
     * until a setter puts something else there.
     */
    @Column(column = "accountName")
    private String accountName = "";

    /**
     * The Java field isLogin maps to column is_login, and its accessors are isLogin() and
     * setLogin(), not getIsLogin().
     */
    @Column(column = "is_login")
    private boolean isLogin;

    @Column(column = "alias")
    private String alias;

    @Column(column = "password")
    private String password;

    /**
     * Stored as a long; this class does not fix its unit.
     */
    @Column(column = "last_login_time")
    private long lastLoginTime;

    @Column(column = "photo_url")
    private String photoUrl;

    @Column(column = "sign")
    private String sign;

    @Column(column = "user_id")
    private String userId;

    /**
     * Unlike the other fields this one has package access, so classes in the same package can
     * reach it without the getter.
     */
    @Column(column = "token")
    String token;

    @Column(column = "is_perfect")
    private boolean is_perfect;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The accessor names follow the field name is_perfect rather than the usual isX style.
     */
    public boolean getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(boolean is_perfect) {
        this.is_perfect = is_perfect;
    }
}
