/*
 * Loads and deletes socket time tasks for one cached device and reports the outcome to the view.
 * loadTimeTask either queries the device through the SDK's smart socket function, observing on the
 * main thread and passing the returned list on, or hands over the list already held in the
 * device's SocketExtendData. removeTimeTask edits that cached list at once, sends the remaining
 * list to the device and restores the entry if the call fails.
 */
package com.velravik.video.socket.timetask.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.video.socket.timetask.view.SocketTimeTaskListView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SocketTimeTaskListPresenterImpl implements SocketTimeTaskListPresenter {
    /**
     * Set at construction; every callback goes to this view.
     */
    private SocketTimeTaskListView view;
    public SocketTimeTaskListPresenterImpl(SocketTimeTaskListView view){
        this.view = view;
    }
    @Override
    public void loadTimeTask(String deviceId,boolean needLoadRemote) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if(needLoadRemote){
            // Loading is shown only for the remote fetch, and both onError and onNext hide it.
            view.showLoading();
            try {
                Velravik.get().getIotDeviceService().getSmartSocketFunc(device).obtainSmartSocketTimeTask(1289)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ObtainSmartSocketTimeTaskResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }

                            @Override
                            public void onNext(ObtainSmartSocketTimeTaskResult obtainSmartSocketTimeTaskResult) {
                                view.hideLoading();
                                // The activity builds its adapter from the device cache, so this
                                // list only signals that new data arrived.
                                view.onGetTimeTasks(obtainSmartSocketTimeTaskResult.getTaskList());
                            }
                        });
            } catch (NotSupportFuncException e) {
                // An unsupported function is only printed, and no view callback follows.
                e.printStackTrace();
            }
        }else {
            DeviceExtendData extendData = device.getExtendData();
            // Missing or non-socket extend data gives no callback, so the activity's refresh
            // spinner keeps running.
            if (extendData != null && extendData instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData) extendData;
                view.onGetTimeTasks(sed.getTimeTasks());
            }
        }
    }

    @Override
    public void removeTimeTask(String deviceId, int index) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An unknown id is ignored without telling the view.
        if(device != null){
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null && extendData instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData) extendData;
                // The cached task is removed before the device confirms; on error it is put back
                // and the list shown again.
                SmartSocketTimeTask removed = sed.getTimeTasks().remove(index);
                // The view is updated at once, so the row disappears before the device answers.
                view.onGetTimeTasks(sed.getTimeTasks());
                try {
                    // The list sent no longer holds the removed task.
                    Velravik.get().getIotDeviceService().getSmartSocketFunc(device)
                            .controlSmartSocketTimeTask(1212, sed.getTimeTasks())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ControlSmartSocketTimeTaskResult>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The task goes back at the same index: removing index 1 from
                                    // [A, B, C] leaves [A, C], and on error B returns to give [A,
                                    // B, C].
                                    sed.getTimeTasks().add(index, removed);
                                    view.onGetTimeTasks(sed.getTimeTasks());
                                    view.showError(e.getMessage());
                                }

                                @Override
                                public void onNext(ControlSmartSocketTimeTaskResult controlSmartSocketTimeTaskResult) {

                                }
                            });
                } catch (NotSupportFuncException e) {
                    // On an unsupported function the task stays removed from the cache and no
                    // error is shown.
                    e.printStackTrace();
                }
            }
        }
    }
}
