/*
 * Works in a fixed order: fetch the pay web servers, post a form-encoded order request to the
 * first server's URL, and keep that URL in mPayUrl so the PayPal follow-up goes to the same
 * server. Order details travel as intent extras, written by the static starters and read back in
 * orderPost and onActivityResult. The loading dialog is shown before the server request and
 * dismissed when the list is empty, the request fails, a page finishes or the activity is
 * destroyed. The PayPal service is started in onCreate and stopped in onDestroy, so its lifetime
 * matches the page's.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.velravik.cloud.R;
import com.velravik.cloud.dialog.LoadingDialog;
import com.velravik.cloud.pay.PayMethod;
import com.velravik.cloud.pay.base.BasePayWebPagePostEntity;
import com.velravik.cloud.pay.base.NewPostEntity;
import com.velravik.cloud.pay.paypal.PayPalConstants;
import com.velravik.cloud.pay.paypal.PayPalManager;
import com.velravik.cloud.pay.paypal.PayPalQueryOrderPostEntity;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.MetaDataUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Order page of a cloud service, served by the platform's pay web server: buying a service for a
 * device or renewing one. A PayPal payment that the page asks for ("ppsdk=") goes through the
 * PayPal SDK, and its result is posted back to the page to confirm the order.
 */
public class OrderDetailWebViewActivity extends Activity {
    /**
     * The starters write these extra keys and orderPost and onActivityResult read them back, so a
     * key renamed on one side only comes back as null, false or 0.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_SERVICE_TYPE = "service_type";
    private static final String EXTRA_DEVICE_NAME = "device_name";
    private static final String EXTRA_CLASS_CODE = "class_code";
    private static final String EXTRA_CLOUD_INFO = "cloud_info";
    private static final String EXTRA_ACTIVITY = "activity";
    private static final String EXTRA_ACTIVITY_ID = "activity_id";
    /**
     * These are the view_str values posted to the page; orderPost picks update_service only when a
     * cloud info extra is present.
     */
    private static final String VIEW_ADD_SERVICE = "add_service";
    private static final String VIEW_UPDATE_SERVICE = "update_service";
    private static final String VIEW_QUERY_ORDER = "query_order";
    /**
     * This request code is passed to PayPalManager.callPayPal, and onActivityResult ignores
     * results that carry any other code.
     */
    private static final int REQUEST_PAYPAL = 3001;

    private final Gson mGson = new Gson();
    private WebView mWebView;
    /**
     * This stays null until the first non-empty server list arrives, and onActivityResult drops
     * any PayPal result while it is null because there is no page to post to.
     */
    private String mPayUrl;

    /**
     * Buys a service for a device, optionally within a promotion (activityId).
     */
    public static void startActivityForAddService(Context context, String deviceId, ServiceType serviceType,
                                                  String deviceName, String classCode, boolean activity, int activityId) {
        Intent intent = new Intent(context, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_SERVICE_TYPE, serviceType);
        start(context, intent, deviceName, classCode, activity, activityId);
    }

    /**
     * Renews or changes the service of cloudInfo.
     */
    public static void startActivityForUpdateService(Context context, UserCloudInfo cloudInfo, String deviceName,
                                                     String classCode, boolean activity, int activityId) {
        Intent intent = new Intent(context, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_CLOUD_INFO, cloudInfo);
        // Device id and service type are copied from cloudInfo so that orderPost reads the same
        // extras on both paths; the presence of the cloud info extra alone selects the update
        // view.
        intent.putExtra(EXTRA_DEVICE_ID, cloudInfo.getDeviceId());
        intent.putExtra(EXTRA_SERVICE_TYPE, cloudInfo.getServiceType());
        start(context, intent, deviceName, classCode, activity, activityId);
    }

    private static void start(Context context, Intent intent, String deviceName, String classCode,
                              boolean activity, int activityId) {
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(EXTRA_CLASS_CODE, classCode);
        intent.putExtra(EXTRA_ACTIVITY, activity);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_web_view);
        VelravikCloudTitleBar titleBar = (VelravikCloudTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_DEVICE_NAME));
        titleBar.showBackButton();
        titleBar.setOnTitleViewClickListener(new VelravikCloudTitleBar.OnTitleViewClickListener() {
            @Override
            public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView view) {
                if (view == VelravikCloudTitleBar.TitleBarView.BACK_BUTTON) {
                    onBackPressed();
                }
            }
        });

        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the ppsdk URL itself; the whole
                // URL goes to PayPalManager, and every other URL loads normally because false is
                // returned.
                if (url != null && url.contains("ppsdk=")) {
                    PayPalManager.getInstance().callPayPal(url, REQUEST_PAYPAL);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, including later navigation, and
                // dismissLoading only acts on a dialog that is still showing.
                dismissLoading();
            }
        });

        // PayPal is configured for the production environment and its service started before the
        // page loads, so a ppsdk link can be handled as soon as the page shows one.
        PayPalManager.getInstance().initPayPalConfig(PayPalConfiguration.ENVIRONMENT_PRODUCTION, PayPalConstants.CLIENT_ID);
        PayPalManager.getInstance().startPayPalService(this);
        loadOrderPage();
    }

    private void loadOrderPage() {
        // createDefault may return null; dismissLoading finds the dialog again through
        // LoadingDialog.getDialog rather than through this local.
        LoadingDialog dialog = LoadingDialog.createDefault(this);
        if (dialog != null) {
            dialog.show();
        }
        // The request runs on the io scheduler, and the result is observed on the main thread
        // because the callback touches the WebView.
        Velravik.get().getCloudService().getPayWebServers(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult result) {
                        List<PayWebServer> servers = result.getPayWebServersList();
                        // Posting is skipped when the activity is finishing or there are no
                        // servers; the dialog is still dismissed and the page stays blank.
                        if (servers == null || servers.isEmpty() || isFinishing()) {
                            dismissLoading();
                            return;
                        }
                        // Only the first server is used, and its URL is kept for the PayPal query
                        // post.
                        mPayUrl = servers.get(0).getUrlString();
                        mWebView.postUrl(mPayUrl, orderPost());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only dismisses the dialog, with no retry.
                        dismissLoading();
                    }
                });
    }

    private void dismissLoading() {
        LoadingDialog dialog = LoadingDialog.getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The page's form: which view to show, and the order's parameters as JSON.
     */
    private byte[] orderPost() {
        Intent intent = getIntent();
        UserCloudInfo cloudInfo = (UserCloudInfo) intent.getSerializableExtra(EXTRA_CLOUD_INFO);
        ServiceType serviceType = (ServiceType) intent.getSerializableExtra(EXTRA_SERVICE_TYPE);
        User user = UserCache.getCache().getUser();

        BasePayWebPagePostEntity params = new BasePayWebPagePostEntity();
        params.user_name = user.getAccountName();
        params.token = user.getToken();
        params.device_id = intent.getStringExtra(EXTRA_DEVICE_ID);
        params.device_name = intent.getStringExtra(EXTRA_DEVICE_NAME);
        // 0 is sent when the intent has no service type extra.
        params.service_type = serviceType != null ? serviceType.getNum() : 0;
        params.country = Locale.getDefault().getCountry();
        params.language = Locale.getDefault().getLanguage();
        params.client_id = MetaDataUtil.getClientId(this);
        params.core_code = MetaDataUtil.getCoreCode(this);
        params.package_name = getPackageName();
        // class_code is sent as a one-element array, which holds null when the extra is missing.
        params.class_code = new String[]{intent.getStringExtra(EXTRA_CLASS_CODE)};
        // The cloud info fields are filled only on the update path; on the add path they keep
        // their defaults.
        if (cloudInfo != null) {
            params.cloud_info_id = cloudInfo.getId();
            params.p_order_id = cloudInfo.getOrderId();
            params.expire_time = String.valueOf(cloudInfo.getExpireTime());
        }

        NewPostEntity post = new NewPostEntity();
        post.view_str = cloudInfo != null ? VIEW_UPDATE_SERVICE : VIEW_ADD_SERVICE;
        // params is nested as a JSON string, so the page receives a single params field whose
        // value is JSON text.
        post.params = mGson.toJson(params);
        post.activity = intent.getBooleanExtra(EXTRA_ACTIVITY, false);
        post.activity_id = intent.getIntExtra(EXTRA_ACTIVITY_ID, 0);
        return form(post);
    }

    // Form-encodes the public fields of a post entity.
    private byte[] form(Object entity) {
        // Each top-level member of the entity's Gson tree becomes key=value, with both sides
        // URL-encoded as UTF-8 and joined by &. Primitives use their plain string, so "add
        // service" is sent as add+service with no quotes, while objects and arrays are sent as
        // JSON text. Gson leaves out null fields by default, so unset members do not appear at
        // all.
        StringBuilder body = new StringBuilder();
        JsonObject fields = mGson.toJsonTree(entity).getAsJsonObject();
        try {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement value = field.getValue();
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.isJsonPrimitive() ? value.getAsString() : value.toString(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        // After URL encoding the text is ASCII, so the default charset yields the same bytes.
        return body.toString().getBytes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed payments, other request codes and a missing pay URL all end here
        // without posting anything.
        if (requestCode != REQUEST_PAYPAL || resultCode != RESULT_OK || data == null || mPayUrl == null) {
            return;
        }
        PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
        // The payment id comes from the proof of payment, so a confirmation without one cannot be
        // queried.
        if (confirmation == null || confirmation.getProofOfPayment() == null) {
            return;
        }
        // The page asks the platform whether the payment settled the order.
        User user = UserCache.getCache().getUser();
        PayPalQueryOrderPostEntity query = new PayPalQueryOrderPostEntity();
        query.payment_id = confirmation.getProofOfPayment().getPaymentId();
        query.user_name = user.getAccountName();
        query.token = user.getToken();
        query.device_name = getIntent().getStringExtra(EXTRA_DEVICE_NAME);
        query.country = Locale.getDefault().getCountry();
        query.language = Locale.getDefault().getLanguage();
        query.core_code = MetaDataUtil.getCoreCode(this);
        // The pay method code is sent as text.
        query.pay_method = String.valueOf(PayMethod.PAYPAL.getCode());
        NewPostEntity post = new NewPostEntity();
        post.view_str = VIEW_QUERY_ORDER;
        post.params = mGson.toJson(query);
        // This posts to the same URL as the order page, so the platform's reply replaces the page
        // currently shown.
        mWebView.postUrl(mPayUrl, form(post));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and leaves the activity only when there is no
        // page to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before anything else.
        dismissLoading();
        // This pairs with startPayPalService in onCreate.
        PayPalManager.getInstance().stopPayPalService();
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
