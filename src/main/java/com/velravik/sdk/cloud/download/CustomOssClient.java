package com.velravik.sdk.cloud.download;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

/**
 * The OSS client that cloud-record downloads use; the served OSSClient does the requests.
 */
public class CustomOssClient extends OSSClient {
    /**
     * Takes the same arguments as OSSClient and passes them to it unchanged.
     */
    public CustomOssClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                           ClientConfiguration conf) {
        super(context, endpoint, credentialProvider, conf);
    }
}
