/*
 * Builds a "GetAppManualUrl" request from the running app's own package. It reads the version name
 * from the PackageManager, and the core code and app type through MetaDataUtil.
 */
package com.velravik.sdk.platform.request.v5.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.MetaDataUtil;

public class GetAppManualUrlRequest extends V5BaseRequest {
    public Body body;

    public GetAppManualUrlRequest(int request_id) {
        super("GetAppManualUrl", request_id);
        body = new Body();
        // The context comes from the Velravik singleton, so it must be built before this
        // constructor runs.
        Context context = Velravik.get().getBuilder().getContext();
        // If getPackageInfo throws, the trace is printed and none of the later assignments run, so
        // the body keeps null strings and an app_type of 0.
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            body.app_version = pkgInfo.versionName;
            body.core_code = MetaDataUtil.getCoreCode(context);
            body.app_type = MetaDataUtil.getApiType(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    class Body {
        String app_version;
        String app_core;
        int app_type;
        String core_code;
        String app_lang;
    }
}
