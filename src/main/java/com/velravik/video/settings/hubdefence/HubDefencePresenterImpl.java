/*
 * Fetches and saves a hub's defence time tasks through HubFunc and delivers the results to a
 * HubDefenceView on the Android main thread. The constructor installs the hub device into a new
 * HubFunc. Each call then subscribes to a HubFunc observable, forwarding task lists to onGetTask
 * and any error message to showError.
 */
package com.velravik.video.settings.hubdefence;

import android.util.Log;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.ControlDenfenceTimeResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainDefenceTimeResult;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HubDefencePresenterImpl implements HubDefencePresenter {

    private HubDefenceView hubDefenceView;
    private HubFunc mFunc;
    private Device mHubDevice;

    public HubDefencePresenterImpl(HubDefenceView hubDefenceView, Device hubDev) {
        this.hubDefenceView = hubDefenceView;
        mHubDevice = hubDev;
        mFunc = new HubFunc();
        // An unsupported device only prints the stack trace; the presenter is still built, and
        // later calls go to the same HubFunc.
        try {
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void obtainDefenceTime(int scheduleType) {
        mFunc.obtainDefenceTime(scheduleType).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ObtainDefenceTimeResult>() {
            @Override
            public void call(ObtainDefenceTimeResult obtainDefenceTimeResult) {
                // A null task list skips onGetTask, so the screen keeps its previous rows and no
                // empty callback is made.
                if (obtainDefenceTimeResult.getTaskList()!=null)
                {
                    hubDefenceView.onGetTask(obtainDefenceTimeResult.getTaskList());
                }
                Log.e("HUBDENFENCE","SUCCESS"+obtainDefenceTimeResult.getTaskList());
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hubDefenceView.showError(throwable.getMessage());
            }
        });
    }

    @Override
    public void controlDenfenceTime(int scheduleType, List<HubDefenceTimeTask> timeTasks) {
        // Success needs no view update because the toggle has already changed the local list; only
        // errors reach the view.
        mFunc.controlDenfenceTime(scheduleType,timeTasks).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ControlDenfenceTimeResult>() {
            @Override
            public void call(ControlDenfenceTimeResult controlDenfenceTimeResult) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hubDefenceView.showError(throwable.getMessage());
            }
        });
    }
}
