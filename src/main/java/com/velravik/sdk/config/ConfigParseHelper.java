/*
 * Loads the plain JSON app configuration from the asset conf/client_id_type.conf and serves its
 * addresses and identifiers. init reads the asset into one string, Gson turns it into a
 * DanaConfigEntity, and the helper is marked parsed. Every getter calls init first while nothing
 * is parsed, so callers need not call it themselves. Failures surface as DanaConfigVerifyError.
 */
package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConfigParseHelper {

    private static final String CONFIG_FILE_NAME = "conf/client_id_type.conf";
    private DanaConfigEntity mEntity;
    private boolean isParsed = false;
    /**
     * One shared instance, so mEntity and isParsed last for the whole process.
     */
    private static ConfigParseHelper mInstance = null;

    public static ConfigParseHelper getInstance() {
        if (mInstance == null) {
            synchronized (ConfigParseHelper.class) {
                if (mInstance == null) {
                    mInstance = new ConfigParseHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) throws DanaConfigVerifyError {
        // Once parsed, later calls return at once, so the asset is read only a single time.
        if (!isParsed()) {
            String configResult = parseDanaConfig(context, CONFIG_FILE_NAME);
            // A missing asset gives null and an empty one gives an empty string; both are rejected
            // here before Gson sees them.
            if(TextUtils.isEmpty(configResult)){
                throw new DanaConfigVerifyError("VelravikConfigFile content is null");
            }
            parseFormat(configResult);
        }
    }


    private String parseDanaConfig(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        String s = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            // Lines are appended without their line breaks, which is harmless for JSON because the
            // breaks are only whitespace.
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }
            return strBuilder.toString();
        } catch (IOException pE) {
            pE.printStackTrace();
        }

        return s;
    }

    private void parseFormat(String config) throws DanaConfigVerifyError {
        Gson gs = new Gson();
        try {
            // Gson maps keys through the SerializedName annotations on DanaConfigEntity; unknown
            // keys are skipped and missing ones leave fields null.
            mEntity = gs.fromJson(config, DanaConfigEntity.class);
            // Only a successful parse sets the flag, so after a format error the next getter call
            // retries the whole read.
            setParsed(true);
        } catch (JsonSyntaxException e) {
            throw new DanaConfigVerifyError("Config format error");
        }
    }

    public boolean isParsed() {
        return isParsed;
    }

    public void setParsed(boolean parsed) {
        isParsed = parsed;
    }


    public String getMainDnsAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_http_dns();
    }

    public String getMainDnsAddrIp(Context context, String locale) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }

        // Only the exact string zh picks the zh_Hans_CN address; any other value, including null
        // or zh-CN, gets the default one.
        if ("zh".equals(locale)) {
            return mEntity.getApp_http_dns_ip_zh_Hans_CN();
        } else {
            return mEntity.getApp_http_dns_ip();
        }
    }

    public String getAppApiAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_api();
    }

    public String getAppPolicyAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_policy();
    }

    public String getAppBlobAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_blob();
    }

    public String getFaceRecAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_face_api();
    }

    public String getClientId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getClient_id();
    }

    public String getCoreCode(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getCmp_code();
    }

    /**
     * Returns the same client_id as getClientId.
     */
    public String getCliendId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getClient_id();
    }

}
