/*
 * Collects the settings that Velravik.install consumes: an enterprise code, an API type, a client
 * id, a log-report flag and the Android Context. Instances come only from build(context), and the
 * setters return the builder for chaining. initialize fills a builder from values read through
 * MetaDataUtil and installs it at once.
 */
package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.utils.MetaDataUtil;

public class SdkBuilder {
    private String enterpriseCode;
    private ApiType apiType;
    /**
     * Stays false unless reportLog is called; initialize never sets it, so install then leaves SDK
     * debug off.
     */
    private boolean reportLog = false;
    private Context context;
    /**
     * Defaults to empty rather than null when clientId is never called.
     */
    private String clientId = "";

    private SdkBuilder(Context context) {
        this.context = context;
    }

    public SdkBuilder enterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
        return this;
    }

    public SdkBuilder apiType(ApiType type) {
        this.apiType = type;
        return this;
    }

    public SdkBuilder reportLog(boolean reportLog) {
        this.reportLog = reportLog;
        return this;
    }

    public SdkBuilder clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public static SdkBuilder build(Context context) {
        return new SdkBuilder(context);
    }

    public static void initialize(Context context) {
        SdkBuilder builder = build(context);
        builder.enterpriseCode(MetaDataUtil.getCoreCode(context));
        builder.clientId(MetaDataUtil.getClientId(context));
        builder.apiType(ApiType.getApiType(MetaDataUtil.getApiType(context)));
        Velravik.get().install(builder);
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getClientId() {
        return clientId;
    }

    public Context getContext() {
        return context;
    }

    public ApiType getApiType() {
        return apiType;
    }

    public boolean isReportLog() {
        return reportLog;
    }
}
