/*
 * Drives a light time-task list screen: it loads a device's time tasks and removes one, and it
 * delivers results to the view on the Android main thread. Devices come from the shared
 * DeviceCache, and requests go through the SDK's smart-light function as RxJava observables. The
 * view is held weakly, and every callback re-reads it and skips the update once it is gone.
 * Removal edits the device's cached task list in place, sends the remaining list, and puts the
 * removed entry back if the request fails.
 */
package com.velravik.video.light.timetask.list.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.video.light.timetask.list.LightTimeTaskListView;

import java.lang.ref.WeakReference;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LightTimeTaskListPresenterImpl implements LightTimeTaskListPresenter {

    /**
     * Weakly held so the presenter does not keep a closed screen alive; get() returns null once
     * the view has been collected.
     */
    WeakReference<LightTimeTaskListView> view;

    public LightTimeTaskListPresenterImpl(LightTimeTaskListView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadTimeTasks(String deviceId) {
        // Nothing is requested when the view is already gone.
        if (view.get() != null) {
            Device device = DeviceCache.getInstance().getDevice(deviceId);

            try {
                // The loading indicator is shown before subscribing, and both onNext and onError
                // hide it.
                showLoading();

                // observeOn moves the callbacks to the main thread so they can touch the view.
                Velravik.get().getIotDeviceService()
                        .getSmartLightFunc(device)
                        .obtainLightTimeTask(1982)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ObtainLightTimeTaskResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                showErr(e.getMessage());
                            }

                            @Override
                            public void onNext(ObtainLightTimeTaskResult result) {
                                hideLoading();
                                if (view.get() != null) {
                                    // The task list reported in the result goes straight to the
                                    // view.
                                    view.get().onGetTimeTasks(result.getTimeTasks());
                                }
                            }
                        });
            } catch (NotSupportFuncException e) {
                // If the light function is unsupported, the exception is only printed and the view
                // receives no result.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void removeTimeTask(String deviceId, int position) {
        if (view.get() != null) {
            // Same cache lookup that loadTimeTasks does inline.
            Device device = getDevice(deviceId);

            DeviceExtendData extendData = device.getExtendData();
            // instanceof is already false for null, and devices whose extend data is not light
            // data are ignored without feedback.
            if (extendData != null && extendData instanceof LightExtendData) {
                LightExtendData led = (LightExtendData) extendData;
                // The cached list is changed before the device confirms (and restored if it
                // fails), and position must be in range or remove throws IndexOutOfBoundsException.
                SmartLightTimeTask removed = led.getTimeTasks().remove(position);

                try {
                    // Sends the whole remaining list rather than the removed entry alone; for
                    // example, removing position 1 from [A, B, C] sends [A, C].
                    Velravik.get().getIotDeviceService()
                            .getSmartLightFunc(device)
                            .controlLightTimeTask(7321, led.getTimeTasks())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ControlLightTimeTaskResult>() {
                                @Override
                                public void onCompleted() {

                                }

                                // On failure the removed task goes back to its place in the
                                // cached list and the error is shown.
                                @Override
                                public void onError(Throwable e) {
                                    led.getTimeTasks().add(position, removed);
                                    showErr(e.getMessage());
                                }

                                @Override
                                public void onNext(ControlLightTimeTaskResult result) {
                                    // No loading indicator is shown for removal, so there is
                                    // nothing to hide here.
                                    if (view.get() != null) {
                                        view.get().onGetTimeTasks(result.getTimeTasks());
                                    }
                                }
                            });
                } catch (NotSupportFuncException e) {
                    // The exception is only printed, and the cached list keeps the removal.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each view helper checks the weak reference first, so it does nothing once the view is gone.
     */
    private void hideLoading() {
        if (view.get() != null) {
            view.get().hideLoading();
        }
    }

    /**
     * Throwable.getMessage() may be null, and it is passed to the view unchanged.
     */
    private void showErr(String message) {
        if (view.get() != null)
            view.get().showError(message);
    }

    private void showLoading() {
        if (view.get() != null)
            view.get().showLoading();
    }


    /**
     * Returns whatever the shared device cache holds for this id.
     */
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }
}
