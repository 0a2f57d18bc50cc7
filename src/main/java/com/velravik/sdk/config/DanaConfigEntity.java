/*
 * Holds the fields of the JSON app configuration that Gson fills in for ConfigParseHelper, with a
 * getter and a setter for each field and a toString that lists them all. SerializedName maps
 * hyphenated JSON keys such as app-api to underscore fields. Fields without the annotation take
 * their JSON key from the field name itself.
 */
package com.velravik.sdk.config;

import com.google.gson.annotations.SerializedName;

/**
 * 应用配置类
 */

public class DanaConfigEntity {
    /**
     * Of these four unannotated fields, ConfigParseHelper reads only client_id; the others are
     * filled from JSON keys that match their names.
     */
    public String isolation_code;
    public String client_id;
    /**
     * Stays 0 when the JSON has no client_type key, because Gson leaves an absent primitive at its
     * default.
     */
    public int client_type;
    public String app_key;
    /**
     * Returned by ConfigParseHelper.getMainDnsAddr.
     */
    @SerializedName("app-http-dns")
    public String app_http_dns;
    /**
     * Returned by ConfigParseHelper.getAppPolicyAddr.
     */
    @SerializedName("app-policy")
    public String app_policy;
    /**
     * Returned by ConfigParseHelper.getAppApiAddr.
     */
    @SerializedName("app-api")
    public String app_api;
    /**
     * Returned by ConfigParseHelper.getAppBlobAddr.
     */
    @SerializedName("app-blob")
    public String app_blob;
    /**
     * Default HTTP DNS address, returned by getMainDnsAddrIp for any locale other than zh.
     */
    @SerializedName("app-http-dns-ip")
    public String app_http_dns_ip;
    /**
     * Returned by getMainDnsAddrIp only when the locale is exactly zh.
     */
    @SerializedName("app-http-dns-ip-zh-Hans-CN")
    public String app_http_dns_ip_zh_Hans_CN;
    /**
     * Returned by ConfigParseHelper.getFaceRecAddr.
     */
    @SerializedName("app-face-api")
    public String app_face_api;
    /**
     * This SerializedName, like the next two, equals the field's own name, so it does not change
     * the JSON key.
     */
    @SerializedName("app_cert_sha1_dev")
    public String app_cert_sha1_dev;
    @SerializedName("app_cert_sha1_prod")
    public String app_cert_sha1_prod;
    /**
     * Returned by ConfigParseHelper.getCoreCode.
     */
    @SerializedName("cmp_code")
    public String cmp_code;

    public String getIsolation_code() {
        return isolation_code;
    }

    public void setIsolation_code(String isolation_code) {
        this.isolation_code = isolation_code;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public int getClient_type() {
        return client_type;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApp_http_dns() {
        return app_http_dns;
    }

    public void setApp_http_dns(String app_http_dns) {
        this.app_http_dns = app_http_dns;
    }

    public String getApp_policy() {
        return app_policy;
    }

    public void setApp_policy(String app_policy) {
        this.app_policy = app_policy;
    }

    public String getApp_blob() {
        return app_blob;
    }

    public void setApp_blob(String app_blob) {
        this.app_blob = app_blob;
    }

    public String getApp_api() {
        return app_api;
    }

    public void setApp_api(String app_api) {
        this.app_api = app_api;
    }

    public String getApp_http_dns_ip() {
        return app_http_dns_ip;
    }

    public void setApp_http_dns_ip(String app_http_dns_ip) {
        this.app_http_dns_ip = app_http_dns_ip;
    }

    public String getApp_http_dns_ip_zh_Hans_CN() {
        return app_http_dns_ip_zh_Hans_CN;
    }

    public void setApp_http_dns_ip_zh_Hans_CN(String app_http_dns_ip_zh_Hans_CN) {
        this.app_http_dns_ip_zh_Hans_CN = app_http_dns_ip_zh_Hans_CN;
    }

    public String getApp_face_api() {
        return app_face_api;
    }

    /**
     * Sets app_face_api, the field that getFaceRecAddr reads.
     */
    public void setApp_face_api(String app_api_actun) {
        this.app_face_api = app_api_actun;
    }

    public String getApp_cert_sha1_dev() {
        return app_cert_sha1_dev;
    }

    public void setApp_cert_sha1_dev(String app_cert_sha1_dev) {
        this.app_cert_sha1_dev = app_cert_sha1_dev;
    }

    public String getApp_cert_sha1_prod() {
        return app_cert_sha1_prod;
    }

    public void setApp_cert_sha1_prod(String app_cert_sha1_prod) {
        this.app_cert_sha1_prod = app_cert_sha1_prod;
    }

    public String getCmp_code() {
        return cmp_code;
    }

    public void setCmp_code(String cmp_code) {
        this.cmp_code = cmp_code;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields, with strings in single quotes and client_type bare; null
        // fields print as null.
        return "DanaConfigEntity{" +
                "isolation_code='" + isolation_code + '\'' +
                ", client_id='" + client_id + '\'' +
                ", client_type=" + client_type +
                ", app_key='" + app_key + '\'' +
                ", app_http_dns='" + app_http_dns + '\'' +
                ", app_policy='" + app_policy + '\'' +
                ", app_api='" + app_api + '\'' +
                ", app_blob='" + app_blob + '\'' +
                ", app_http_dns_ip='" + app_http_dns_ip + '\'' +
                ", app_http_dns_ip_zh_Hans_CN='" + app_http_dns_ip_zh_Hans_CN + '\'' +
                ", app_face_api='" + app_face_api + '\'' +
                ", app_cert_sha1_dev='" + app_cert_sha1_dev + '\'' +
                ", app_cert_sha1_prod='" + app_cert_sha1_prod + '\'' +
                ", cmp_code='" + cmp_code + '\'' +
                '}';
    }
}
