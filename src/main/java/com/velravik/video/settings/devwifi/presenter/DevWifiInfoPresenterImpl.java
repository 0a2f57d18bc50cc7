/*
 * Presenter for the device wifi screen. It creates its own model, subscribes to each model
 * Observable with observeOn(AndroidSchedulers.mainThread()), and turns the results into calls on
 * the view it was given. Fetching the scan list shows a loading indicator, cleans and sorts the
 * list, and then hands it over. A failed fetch puts the view into its error state, and a failed
 * current-wifi fetch also shows a toast. A failed set only shows a toast.
 */
package com.velravik.video.settings.devwifi.presenter;

import app.VelravikApplication;

import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.superapp.R;
import com.velravik.video.settings.devwifi.model.DevWifiInfoModel;
import com.velravik.video.settings.devwifi.model.DevWifiInfoModelImpl;
import com.velravik.video.settings.devwifi.view.DevWifiInfoView;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DevWifiInfoPresenterImpl implements DevWifiInfoPre {

    private DevWifiInfoView devWifiInfoView;

    private DevWifiInfoModel devWifiInfoModel;

    public DevWifiInfoPresenterImpl(DevWifiInfoView devWifiInfoView) {
        this.devWifiInfoModel = new DevWifiInfoModelImpl();
        this.devWifiInfoView = devWifiInfoView;
    }

    @Override
    public void getDevWifi(String devId) {
        devWifiInfoModel.getDevWifiinfo(devId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWifiResponse>() {
                    @Override
                    public void call(GetWifiResponse getWifiResponse) {
                        // A null response is dropped without a callback, which leaves the view
                        // without a current wifi.
                        if (getWifiResponse != null) {
                            devWifiInfoView.onGetDevWifi(getWifiResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        devWifiInfoView.onError();
                        ToastUtil.showToast(VelravikApplication.get(), R.string.get_wifi_fail);
                    }
                });
    }

    @Override
    public void getDevWifiList(String devId) {
        // The loading indicator is dismissed on both the success path and the error path.
        devWifiInfoView.showloading();
        devWifiInfoModel.getDevWifiList(devId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWifiApResponse>() {
                    @Override
                    public void call(GetWifiApResponse getWifiApResponse) {
                        devWifiInfoView.dismissLoading();
                        final ArrayList<ApWifiInfo> apWifiInfos = new ArrayList<ApWifiInfo>();
                        // Only the first getWifi_list_count entries of the array are copied, so a
                        // count larger than the array throws.
                        for (int i = 0; i < getWifiApResponse.getWifi_list_count(); i++) {
                            apWifiInfos.add(getWifiApResponse.getWifi_list()[i]);
                        }
                        // drop entries with a duplicate ESSID, keeping the first occurrence
                        for (int i = 0; i < apWifiInfos.size(); i++) {
                            // j walks down from the end, so removing index j never shifts an entry
                            // that has not been compared yet. Example with ESSIDs A,B,A,C,B: i=0
                            // removes index 2, giving A,B,C,B; i=1 removes index 3, giving A,B,C.
                            // A null ESSID at i throws.
                            for (int j = apWifiInfos.size() - 1; j > i; j--) {
                                if (apWifiInfos.get(i).getEssid().equals(apWifiInfos.get(j).getEssid())) {
                                    apWifiInfos.remove(j);
                                }
                            }
                        }
                        // The order comes from ApWifiInfo's own compareTo, because
                        // Collections.sort uses natural ordering.
                        sortdevWifilist(apWifiInfos);
                        devWifiInfoView.onGetDevWifiList(apWifiInfos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        devWifiInfoView.onError();
                        devWifiInfoView.dismissLoading();
                    }
                });

    }

    @Override
    public void setDevWifi(String devId, ApWifiInfo apWifiInfo) {
        devWifiInfoModel.setDevWifi(devId, apWifiInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // Success tells the view first, which closes the screen in the activity,
                        // and then shows the toast.
                        devWifiInfoView.onSetWifi();
                        ToastUtil.showToast(VelravikApplication.mContext, R.string.set_success);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed set only shows a toast; the view is not told, so the screen
                        // stays open for another try.
                        ToastUtil.showToast(VelravikApplication.mContext, R.string.set_fail);
                    }
                });

    }

    /**
     * Sorts in place, so the caller's list itself is reordered.
     */
    private void sortdevWifilist(List<ApWifiInfo> apWifiInfolist) {
        Collections.sort(apWifiInfolist);
    }

}
