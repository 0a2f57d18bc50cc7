/*
 * Stand-in for the Brinovio panorama render SDK's (com.brinovio.lib) callback of its set-up.
 */
package com.brinovio.lib;

public interface BrinovioSDKCallback {
    void onAuthSuccess();

    void onAuthFailed();

    void onSaveFileSuccess();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onAppKeyExpired();
}
