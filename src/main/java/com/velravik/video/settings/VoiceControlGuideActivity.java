/*
 * Shows a web guide page about voice control for one device. A static starter passes the device id
 * as an extra, and onCreate reads it before setting up the WebView. The page address comes from
 * the cached Device: its voice abilities and product types are joined with commas, URL-encoded and
 * put into a language-specific address template. Back presses first step through the WebView's
 * history and leave the screen only when there is none.
 */
package com.velravik.video.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.view.ClickImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class VoiceControlGuideActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.velravik_socket_title_back)
    ClickImageView mBackCIV;

    private String mDeviceId;
    /**
     * Comma-joined voice ability names, filled by initWebView. Both builders stay empty when the
     * device is not in the cache, so the page gets empty query values.
     */
    private StringBuilder voice_type = new StringBuilder();
    private StringBuilder device_type = new StringBuilder();

    public static void startActivity(Context context, String device_id) {
        Intent intent = new Intent(context, VoiceControlGuideActivity.class);
        intent.putExtra("device_id", device_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voiceguid);
        ButterKnife.bind(this);
        // initData must run before initWebView, which looks up the device by mDeviceId.
        initData();
        initWebView();
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("device_id");
    }

    @OnClick(R.id.velravik_socket_title_back)
    public void back() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are stepped back one at a time before the activity
        // itself closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Placeholder tokens embedded in both URL templates; initWebView replaces them with the
     * encoded lists.
     */
    private final String VOICE_TYPE_VALUE = "VOICE_TYPE_VALUE";
    private final String DEVICE_TYPE_VALUE = "DEVICE_TYPE_VALUE";

    private final String URL_CH = "https://guide.example/web/app/3td-voice/intl/index.html?lang=zh-Hans&region=US&voice_type=" + VOICE_TYPE_VALUE + "&device_type=" + DEVICE_TYPE_VALUE;
    private final String URL_EN = "https://guide.example/web/app/3td-voice/intl/index.html?lang=en&region=US&voice_type=" + VOICE_TYPE_VALUE + "&device_type=" + DEVICE_TYPE_VALUE;

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //滑动控制
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //设置图片合适手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("voicecontrol","shouldOverrideUrlLoading url = "+url);
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device != null) {
            List<String> voiceAbilityList = device.getVoiceAbilityList();
            // Example: abilities ["p", "tmall", "q"] with a phone code other than "86" give "p,q";
            // with "86" they give "p,tmall,q".
            for (String deviceType : voiceAbilityList) {
                // tmall is only offered in China
                if (!VelravikApplication.currentCountryCode.getPhoneCode().equals("86")) {
                    if ("tmall".equals(deviceType)) {
                        continue;
                    }
                }
                voice_type.append(deviceType).append(",");
            }
            // Drops the trailing comma left by the loop. The length check keeps an empty list from
            // calling deleteCharAt with -1, which would throw.
            if (voice_type.length() > 0) {
                voice_type.deleteCharAt(voice_type.length() - 1);
            }

            List<ProductType> productTypes = device.getProductTypes();
            for (ProductType pType : productTypes) {
                device_type.append(pType.getType()).append(",");
            }
            if (device_type.length() > 0) {
                device_type.deleteCharAt(device_type.length() - 1);
            }
        }

        String url = "";
        // A language code ending in "zh" selects the Chinese page, and every other locale gets the
        // English one.
        if (getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
            url = URL_CH;
        } else {
            url = URL_EN;
        }
        try {
            // URLEncoder turns each comma into %2C, so "p,q" becomes "p%2Cq". UTF-8 is a charset
            // every Java platform must support, so the catch is not expected to run; if it did,
            // the token would stay in the URL unreplaced.
            url = url.replace(VOICE_TYPE_VALUE, URLEncoder.encode(String.valueOf(voice_type), "utf-8"));
            url = url.replace(DEVICE_TYPE_VALUE, URLEncoder.encode(String.valueOf(device_type), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("voicecontrol", "url = " + url);
        mWebView.loadUrl(url);
    }
}
