/*
 * Full-screen web page with a title bar whose left icon closes the activity. The TITLE extra
 * decides both the title text and which bundled page acts as a fallback, and the URL extra, when
 * present, takes priority over the bundled page. A TITLE other than the two known page names hides
 * the title. If there is also no URL, nothing is loaded.
 */
package com.velravik.video.account.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.StringUtils;

public class DanaWebViewActivity extends BaseActivity {

    private TextView tvTitleBar;
    private WebView mWebView;
    private RelativeLayout titleBar;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();

    }

    /**
     * Reads both extras once here; mUrl is kept in a field but only passed on to
     * readHtmlFormAssets.
     */
    private void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        tvTitleBar = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        ImageView imgTitleLeft = (ImageView) titleBar.findViewById(R.id.img_titlebar_left);
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String args = getCurrentIntent().getStringExtra("TITLE");
        mUrl = getCurrentIntent().getStringExtra("URL");
        // StringUtils.isEquals is given the raw extra, which may be null when the caller set no
        // TITLE, in which case the final branch hides the title.
        if (StringUtils.isEquals(args, "private.html")) {
            tvTitleBar.setText(R.string.sign_up_private);
        } else if (StringUtils.isEquals(args, "service.html")) {
            tvTitleBar.setText(R.string.sign_up_service);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the bar, so the layout does
            // not shift.
            tvTitleBar.setVisibility(View.INVISIBLE);
        }

        readHtmlFormAssets(args, mUrl);
    }


    /**
     * Configures the WebView with JavaScript, zoom and a wide viewport fitted to the screen, then
     * chooses what to load.
     */
    private void readHtmlFormAssets(String args, String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // A color value of 0 is fully transparent in ARGB, so the activity background shows
        // through.
        mWebView.setBackgroundColor(0); // 设置背景色
        // An explicit URL always wins. For example, TITLE "service.html" with a non-empty URL
        // still loads the URL and only sets the service title.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else if (StringUtils.isEquals(args, "private.html")) {
            mWebView.loadUrl("file:///android_asset/html/privacy_agreement_en.html");
        } else if (StringUtils.isEquals(args, "service.html")) {
            mWebView.loadUrl("file:///android_asset/html/user_agreement_en.html");
        }
    }
}
