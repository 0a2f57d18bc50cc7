/*
 * Shows help for an offline device as two tappable text links. Each link is a plain lead-in string
 * followed by a green, underlined clickable tail. The first tail reopens the Wi-Fi setup screen in
 * network-configuration mode for the device id passed to startActivity. The second tail refreshes
 * the device list, then looks the device up in the cache to tell the user whether it is online,
 * and closes this screen when it is. The device id read in initData is the only state the two
 * click handlers share.
 */
package com.velravik.video.adddevice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WifiHelpActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_reset_wifi)
    TextView tvReWifi;
    @BindView(R.id.tv_check_online_status)
    TextView tvCheckOnline;
    /**
     * Read once in initData from the "deviceId" extra and used by both link handlers.
     */
    private String mDeviceId;

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    /**
     * The extra key written here must match the one initData reads back.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, WifiHelpActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_help);
        // Binding must come before initData, because initData writes into the bound text views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        String content1 = getString(R.string.help_offline6);
        String content2 = getString(R.string.help_offline3);
        SpannableStringBuilder builder = new SpannableStringBuilder(content1);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(com.bd.update.R.color.color222222));
        // The lead-in covers offsets 0 to content1.length(); after the append, the tail runs from
        // there to builder.length(). For example, a 10-character lead-in and a 6-character tail
        // give a tail range of 10 to 16.
        builder.setSpan(span, 0, content1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(content2);
        span = new ForegroundColorSpan(getResources().getColor(R.color.green));
        builder.setSpan(span, content1.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        builder.setSpan(underlineSpan, content1.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the tail opens WifiSettingActivity with WIFI mode, CONFIG_NET and this device
        // id. A non-null id makes that screen take its reconfiguration branch.
        Clickable c = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WifiSettingActivity.startActivity(WifiHelpActivity.this, ConnectionMode.WIFI, IntentType.CONFIG_NET, mDeviceId);
            }
        });
        builder.setSpan(c, content1.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // ClickableSpan taps are delivered only through LinkMovementMethod; without it the text
        // still shows but clicks do nothing.
        tvReWifi.setMovementMethod(LinkMovementMethod.getInstance());
        tvReWifi.setText(builder);
        tvTitle.setText(R.string.help);

        // The second link is built the same way. Its tail starts at the length of help_offline4,
        // which is fetched again at each use.
        SpannableStringBuilder builder2 = new SpannableStringBuilder(getString(R.string.help_offline4));
        span = new ForegroundColorSpan(getResources().getColor(com.bd.update.R.color.color222222));
        builder2.setSpan(span, 0, getString(R.string.help_offline4).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder2.append(getString(R.string.help_offline5));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.green));
        builder2.setSpan(span2, getString(R.string.help_offline4).length(), builder2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        builder2.setSpan(underlineSpan2, getString(R.string.help_offline4).length(), builder2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        Clickable c2 = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the result handler and the error handler call cancelLoading, so the
                // indicator is removed on either outcome.
                loading();
                // The returned result is not read. Once the call completes, the handler reads the
                // device from DeviceCache. observeOn moves the callbacks to the main thread so the
                // toasts and finish run on the UI thread.
                Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 0xfffe)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GetDeviceListResult>() {
                            @Override
                            public void call(GetDeviceListResult getDeviceListResult) {
                                cancelLoading();
                                Device device = DeviceCache.getInstance().getDevice(mDeviceId);
                                // Only ONLINE counts as online. A device missing from the cache,
                                // or any other online type, gets the offline toast.
                                if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
                                    ToastUtil.showToast(getApplicationContext(), R.string.check_device_online_is_online);
                                    finish();
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), R.string.check_device_online_is_offline);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed request is reported to the user the same way as an
                                // offline device.
                                cancelLoading();
                                ToastUtil.showToast(getApplicationContext(), R.string.check_device_online_is_offline);
                            }
                        });
            }
        });
        builder2.setSpan(c2, getString(R.string.help_offline4).length(), builder2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvCheckOnline.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped link from showing a coloured selection
        // background.
        tvCheckOnline.setHighlightColor(getResources().getColor(R.color.transparent));
        tvCheckOnline.setText(builder2);
    }

    /**
     * Forwards span clicks to the wrapped listener. Its empty updateDrawState skips the default
     * link styling, so colour and underline come only from the separate spans set in initData.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
