/*
 * Shows a promotion image in a dialog and, when the image is tapped, opens an order page for the
 * current device's cloud service. show(imgUrl, promotion) stores the promotion and starts a Glide
 * load into the content view. The dialog only appears once the image is ready, and at that point
 * the host activity records the ad as read. Tapping the image dismisses the dialog, looks up the
 * device in DeviceCache by the activity's device_id and queries its cloud info. It then opens
 * either the renew/upgrade page or the new-service page on the main thread.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.cloud.v5.promotions.Promotion;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.constant.AchieveType;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.util.ClassCodeUtil;
import com.velravik.video.util.ServiceTypeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**广告对话框*/

public class AdDialog extends Dialog implements View.OnClickListener {

    /**
     * close is made visible only after the image has loaded.
     */
    private ImageView close,content;

    /**
     * Host activity: supplies device_id for the device lookup, is the context the order pages
     * start from, and saves the ad's read status.
     */
    private VideoBaseActivity activity;

    /**
     * Set by show(String, Promotion) and read on a later tap for its activityId, so show must run
     * before the image can be clicked.
     */
    private Promotion promotion;

    public AdDialog(VideoBaseActivity activity) {

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame; a tap outside does not close the ad.
        super(activity, R.style.common_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_service_dialog, null);
        setContentView(view);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        this.activity = activity;

        close = (ImageView) view.findViewById(R.id.close);
        content = (ImageView) view.findViewById(R.id.content);

        close.setOnClickListener(this);
        content.setOnClickListener(this);
        this.setCanceledOnTouchOutside(false);
    }



    @Override
    public void onClick(View v) {
        // Views are matched by id, and a click from any other view is ignored.
        if(v.getId() == close.getId()){
            dismiss();
        }else if(v.getId() == content.getId()){
            // Dismissed before the asynchronous lookup, so the dialog is gone whatever the query
            // returns.
            dismiss();

            final Device device = DeviceCache.getInstance().getDevice(
                    activity.device_id);
            // The query runs with AchieveType.CACHE_FIRST, and observeOn delivers both callbacks
            // on the main thread, where they start an activity.
            CloudHelper.getCloudInfoByDevice(device, AchieveType.CACHE_FIRST)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeviceCloudInfo>() {
                                   @Override
                                   public void call(DeviceCloudInfo deviceCloudInfo) {
                                       // A null info or a null state counts as not opened, the
                                       // same as NOT_OPEN. The renewal branch takes alias and type
                                       // from the queried device, while the other branch uses the
                                       // cached device.
                                       if (deviceCloudInfo != null
                                               && deviceCloudInfo.getCloudState() != null
                                               && deviceCloudInfo.getCloudState() != CloudDetailState.NOT_OPEN) {
                                           // 已开通服务时走续费/升级，否则走新开通
                                           OrderDetailWebViewActivity.startActivityForUpdateService(activity,
                                                   deviceCloudInfo.getCloudInfo(),
                                                   deviceCloudInfo.getDevice().getAlias(),
                                                   ClassCodeUtil.convertClassCode(deviceCloudInfo.getDevice().getDeviceType()),
                                                   true,promotion.activityId);
                                       } else {
                                           OrderDetailWebViewActivity.startActivityForAddService(activity,
                                                   device.getDeviceId(),
                                                   ServiceTypeUtil.getServiceType(device),
                                                   device.getAlias(),
                                                   ClassCodeUtil.convertClassCode(device.getDeviceType()),
                                                   true,promotion.activityId);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                // Passes the same arguments as the new-service branch, so any
                                // query error ends on the new-service page.
                                @Override
                                public void call(Throwable throwable) {
                                    // 查询异常时按未开通处理，使用缓存中的设备信息
                                    OrderDetailWebViewActivity.startActivityForAddService(activity,
                                            device.getDeviceId(),
                                            ServiceTypeUtil.getServiceType(device),
                                            device.getAlias(),
                                            ClassCodeUtil.convertClassCode(device.getDeviceType()),
                                            true,promotion.activityId);
                                }
                            });
        }
    }

    /**
     * Nothing is shown until Glide delivers the image; if the load never succeeds, the dialog
     * never appears and no read status is saved.
     */
    public void show(String imgUrl,Promotion promotion){
        this.promotion = promotion;
        Glide.with(activity).load(imgUrl)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(new DrawableImageViewTarget(content) {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // super puts the drawable into content and runs the cross-fade transition.
                        super.onResourceReady(resource, transition);
                        close.setVisibility(View.VISIBLE);
                        show();
                        // Reads the field, not the parameter; the two differ only if show was
                        // called again before this load finished.
                        activity.saveAdReadStaus(AdDialog.this.promotion);
                    }
                });
    }
}
