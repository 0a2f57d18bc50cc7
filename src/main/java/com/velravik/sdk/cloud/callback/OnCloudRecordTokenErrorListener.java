/*
 * Declares one no-argument callback for a failure to get the cloud token.
 */
package com.velravik.sdk.cloud.callback;

/**
 * 获取云Token错误
 */
public interface OnCloudRecordTokenErrorListener{
    void onTokenError();
}
