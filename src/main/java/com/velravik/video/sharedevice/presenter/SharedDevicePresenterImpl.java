/*
 * Builds view-ready device rows from cached device data, and sends a request that ends sharing one
 * device with one contact, reporting each outcome back to a view. The view is held through a weak
 * reference, so each callback first checks that it is still reachable and drops the result if it
 * is not. The context is used only to resolve icons. Device rows are assembled synchronously on
 * the calling thread, while the share request runs through an Rx observable whose results are
 * delivered on the Android main thread.
 */
package com.velravik.video.sharedevice.presenter;

import android.content.Context;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.video.message.util.RandomUtil;
import com.velravik.video.sharedevice.model.SimpleDeviceInfo;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.sharedevice.view.SharedDeviceViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter 实现类
 */
public class SharedDevicePresenterImpl {
    /**
     * Weak, so the presenter does not keep a destroyed view alive; get() may return null at any
     * point once the view is gone.
     */
    private WeakReference<SharedDeviceViewInterface> sharedDevicePresenter;
    private Context context;

    public SharedDevicePresenterImpl(SharedDeviceViewInterface sharedDeviceFragment, Context context) {
        this.sharedDevicePresenter = new WeakReference<SharedDeviceViewInterface>(sharedDeviceFragment);
        this.context = context;
    }

    /**
     * 根据 deviceIds 列表 获取完整的信息（ SimpleDeviceInfo集合 ）并生成homepage中已分享设备列表
     *
     * @param deviceIds
     * @param append
     */
    public void getSharedDeviceList(List<String> deviceIds, boolean append) {

        // Ids that DeviceCache does not know are skipped, so the list can be shorter than
        // deviceIds: three ids with one uncached give two rows. An empty input still delivers an
        // empty list to the view.
        List<SimpleDeviceInfo> deviceInfos = new ArrayList<>();
        for (String deviceId : deviceIds) {
            SimpleDeviceInfo simpleDeviceInfo = new SimpleDeviceInfo();
            simpleDeviceInfo.setDeviceId(deviceId);
            Device cacheDevice = DeviceCache.getInstance().getDevice(deviceId);
            if (cacheDevice != null) {
                simpleDeviceInfo.setDeviceAlias(cacheDevice.getAlias());
                simpleDeviceInfo.setEditable(false);
                // Only the first product type picks the icon; a null or empty type list falls back
                // to whatever ShareUtil returns for a null type.
                if (cacheDevice.getProductTypes() == null || cacheDevice.getProductTypes().size() == 0) {
                    simpleDeviceInfo.setDeviceIcon(ShareUtil.getDeviceIconByType(null, context));
                } else {
                    simpleDeviceInfo.setDeviceIcon(ShareUtil.getDeviceIconByType(cacheDevice.getProductTypes().get(0), context));
                }

                deviceInfos.add(simpleDeviceInfo);
            }
        }
        // append is passed through unchanged, so the view decides whether to extend or replace its
        // current rows.
        if (sharedDevicePresenter.get() != null) {
            sharedDevicePresenter.get().onShowSharedDeviceList(deviceInfos, append);
        }

    }

    /**
     * 从share界面删除分享，取消对朋友的共享
     *
     * @param contactId
     * @param deviceId
     */
    public void deleteSharedDevice(final String contactId, String deviceId) {

        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = contactId;
        share.device_id = deviceId;
        // Single entry for this contact and device, with action code 2; request code 41 below is
        // sent as is.
        share.action = 2;

        ShareService.getInstance().shareOrCancelDevices(41, Arrays.asList(share))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                               @Override
                               public void call(UserDeviceShareResult Result) {
                                   if (sharedDevicePresenter.get() != null) {
                                       // The first failing entry stops the loop and reports its
                                       // description. Success is reported only when no entry
                                       // failed, so an empty result list also counts as success.
                                       for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : Result.getShareDevicesResult()) {
                                           if (!entity.isSuccessful) {
                                               sharedDevicePresenter.get().onCancelShareDevice(false, entity.description);
                                               return;
                                           }
                                       }
                                       sharedDevicePresenter.get().onCancelShareDevice(true, "");
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Service errors arrive here, and the raw throwable message,
                                   // which may be null, becomes the failure text.
                                   if (sharedDevicePresenter.get() != null) {
                                       sharedDevicePresenter.get().onCancelShareDevice(false, throwable.getMessage());
                                   }
                               }
                           }

                );
    }

    /**
     * 只在调试中使用
     */
    private SimpleDeviceInfo mockSimpleDeviceInfo() {
        // Random 32-character id, 10-character alias and random icon, unchecked and not editable,
        // so rows can appear without real cache data.
        SimpleDeviceInfo simpleDeviceInfo = new SimpleDeviceInfo();
        simpleDeviceInfo.setDeviceId(RandomUtil.randomString(32));
        simpleDeviceInfo.setDeviceAlias(RandomUtil.randomString(10));
        simpleDeviceInfo.setDeviceIcon(RandomUtil.randomDrawable(context));
        simpleDeviceInfo.setChecked(false);
        simpleDeviceInfo.setEditable(false);
        return simpleDeviceInfo;
    }
}
