/*
 * Builds a fixed-height dialog that shows an agreement page in an embedded web view, with a line
 * of text holding two tappable links that open the user agreement and the privacy policy in
 * DanaWebViewActivity. The constructor does its setup in this order: inflate the layout, build the
 * link text, wire the buttons, configure the web view, size the window and enable agreeing.
 * Callers set the three URLs and a listener before calling show, which loads mUrl every time the
 * dialog appears. Button taps dismiss the dialog and report the choice through
 * OnAgreementReadListener.
 */
package com.velravik.video.agreement.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.account.view.DanaWebViewActivity;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ScrollMonitorWebView;

public class AgreementDialog extends Dialog {

    private Button mDisAgreeBtn;

    private Button mAgreeBtn;

    /**
     * Shows mUrl, and initWebViewSettings routes its link taps.
     */
    private ScrollMonitorWebView mWebView;


    /**
     * 协议url地址
     */
    private String mUrl;
    /**
     * 隐私url地址
     */
    private String mPrivacyUrl;

    /**
     * 协议url地址
     */
    private String mAgreementUrl;

    /**
     * Receives the agree or disagree result; when it is null, the buttons only dismiss the dialog.
     */
    private OnAgreementReadListener mListener;

    /**
     * Gates the agree button; enableAgree sets it to true, the constructor calls enableAgree, and
     * nothing in this class resets it.
     */
    private boolean mEnableToAgree= false;


    private TextView mInfo;


    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.trans_dialog_style);
        initViews(context);
    }

    private void initViews(Context context){
        // Inflated without a parent so it can become the dialog's content view further down.
        View rlAgreement = LayoutInflater.from(context).inflate(R.layout.dialog_agreement,null);
        mDisAgreeBtn = rlAgreement.findViewById(R.id.btn_dis_agree);
        mAgreeBtn = rlAgreement.findViewById(R.id.btn_agree);
        mWebView = rlAgreement.findViewById(R.id.web_view);
        mInfo = rlAgreement.findViewById(R.id.tv_info);

        SpannableStringBuilder sb = new SpannableStringBuilder();

        sb.append(getContext().getString(R.string.agreement_info_1));


        // The link text is coloured twice, by a ForegroundColorSpan and again in updateDrawState,
        // and both spans cover the whole string from 0 to its length.
        SpannableString agreementSpanStr = new SpannableString(getContext().getString(R.string.agreement_user_agreement));
        agreementSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#1bbeef")),0
                ,agreementSpanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementSpanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // mAgreementUrl is read at tap time, so a URL set after the dialog is built is
                // still used.
                Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                intent.putExtra("URL",mAgreementUrl);
                getContext().startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default link underline and forces the same colour as the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1bbeef"));
            }
        },0,agreementSpanStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(agreementSpanStr);

        sb.append(getContext().getString(R.string.agreement_info_2));



        // Follows the same pattern as the agreement link, but opens mPrivacyUrl.
        SpannableString privacySpanStr = new SpannableString(getContext().getString(R.string.agreement_privacy_policy));
        privacySpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#1bbeef")),0,privacySpanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacySpanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                intent.putExtra("URL",mPrivacyUrl);
                getContext().startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1bbeef"));
            }
        },0,privacySpanStr.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(privacySpanStr);

        mInfo.setText(sb);
        // LinkMovementMethod is what delivers taps to each ClickableSpan's onClick; without it the
        // links render but do nothing.
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // A zero-alpha colour makes the tap highlight transparent, so a touched link does not
        // flash a background.
        mInfo.setHighlightColor(0x0000);

        setListener();
        setContentView(rlAgreement);
        initWebViewSettings();
        resizeWindow();
        enableAgree();
    }


    /**
     * This page is loaded into the embedded web view by show, so it must be set before show is
     * called.
     */
    public void setUrl(String url){
        this.mUrl = url;
    }

    public void setPrivacyUrl(String mPrivacyUrl) {
        this.mPrivacyUrl = mPrivacyUrl;
    }

    public void setAgreementUrl(String mAgreementUrl) {
        this.mAgreementUrl = mAgreementUrl;
    }

    public void setOnAgreementReadListener(OnAgreementReadListener listener){
        this.mListener = listener;
    }

    private void resizeWindow(){
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        //获取屏幕高
        float height = display.getHeight();
        //设置Dialog的高为屏幕高的65%
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For a 1920-pixel-tall display this gives (int)(0.65 × 1920) = 1248 pixels; the cast
        // drops any fraction.
        layoutParams.height = (int) (0.65f*height);
        getWindow().setAttributes(layoutParams);
    }
    private void setListener(){

        mDisAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagree always closes the dialog first, then notifies the listener if one is
                // set.
                dismiss();
                if(mListener != null){
                    mListener.onDisAgreement();
                }
            }
        });

        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While agreeing is not allowed, the dialog stays open and a toast asks the user
                // to read the agreement.
                if(mEnableToAgree) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onAgreement();
                    }
                }else{
                    ToastUtil.showToast(getContext(),R.string.pls_read_agreement);
                }
            }
        });

    }


    private void initWebViewSettings(){
        final WebSettings webSettings = mWebView.getSettings();
        // Lets the agreement page run its scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebChromeClient(new WebChromeClient(){
        });

        /**
         * 处理网页中按了链接后的url
         */
        mWebView.setWebViewClient(new WebViewClient(){
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs carrying this marker open in a separate DanaWebViewActivity; all others
                // replace the current page in this web view.
                if (url.contains("target_win=new_full_screen_with_return")) {
                    Intent intent = new Intent(getContext(), DanaWebViewActivity.class);
                    intent.putExtra("URL", url);
                    getContext().startActivity(intent);
                } else {
                    mWebView.loadUrl(url);
                }
                // Returning true tells the WebView the URL was handled here, so it does not
                // navigate on its own as well.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This variant skips the marker routing above and leaves the request to
                // WebViewClient's default handling.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }
    private void loadAgreement(){
        // Whatever mUrl holds at show time is passed straight to the web view, with no check.
        mWebView.loadUrl(mUrl);
    }

    private void enableAgree(){
        // The guard makes repeat calls do nothing; the first call also turns the agree button text
        // black.
        if(!mEnableToAgree){
            mEnableToAgree = true;
            mAgreeBtn.setTextColor(getContext().getResources().getColor(android.R.color.black));
        }
    }


    @Override
    public void show() {
        super.show();
        // The page loads after super.show, so it is reloaded on every show, not only the first.
        loadAgreement();
    }

    /**
     * Each callback fires after the dialog has already been dismissed.
     */
    public interface OnAgreementReadListener{
        void onDisAgreement();
        void onAgreement();
    }
}
