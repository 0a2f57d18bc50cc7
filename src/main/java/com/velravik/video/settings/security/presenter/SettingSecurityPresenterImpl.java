/*
 * Drives the security settings screen. It reads a channel's alarm settings from the device, shows
 * the motion, sound and PIR levels on the view, and writes changes back. The last response read is
 * kept in alarmInfo and used as the base for later writes, because each set-alarm request carries
 * every detection field, not only the one changed. The three public setters all go through one
 * private setAlarm, which picks the field by a type code (0 motion, 1 sound, 2 PIR). Results are
 * observed on the Android main thread, and each callback checks that the view is still set.
 */
package com.velravik.video.settings.security.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.settings.security.SettingSecurityView;
import com.velravik.video.settings.security.model.SettingSecurityModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SettingSecurityPresenterImpl implements SettingSecurityPresenter {

    SettingSecurityView view;
    SettingSecurityModel model;
    /**
     * The channel's last known alarm settings, filled by loadData or by the first successful
     * write. While it is null, setAlarm fetches the settings before writing.
     */
    GetAlarmResponse alarmInfo;

    public SettingSecurityPresenterImpl(SettingSecurityModel model, SettingSecurityView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceID, int chanNo) {
        Device device = model.getCacheDevice(deviceID);
        // A device missing from the cache ends the load quietly: no loading indicator and no error
        // reach the view.
        if (device == null) {
            return;
        }
        view.showLoading();
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(chanNo);
        // observeOn moves the callbacks to the main thread so they can touch the view.
        Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAlarmResponse>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetAlarmResponse getAlarmResponse) {
                        if (view != null) {
                            // Stores the response so later setters start from these values instead
                            // of fetching again.
                            alarmInfo = getAlarmResponse;
                            view.hideLoading();
                            AlarmLevel alarmLevel = getAlarmResponse.getMotion_detection();
                            view.onGetMotionDetection(alarmLevel);
                            view.onGetSoundDetection(getAlarmResponse.getOpensound_detection());
                            view.onGetPirState(getAlarmResponse.getPir_detection());
                        }
                    }
                });
    }

    @Override
    public void setMotionDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        // Type code 0 selects the motion field in setAlarm.
        setAlarm(mDeviceId, alarmLevel, 0, chanNo);
    }

    @Override
    public void setSoundDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        // Type code 1 selects the sound detection field.
        setAlarm(mDeviceId, alarmLevel, 1, chanNo);
    }

    @Override
    public void setPirLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        // Type code 2 selects the PIR field.
        setAlarm(mDeviceId, alarmLevel, 2, chanNo);
    }

    /**
     * Changes one detection level on the device and keeps the others. With no alarmInfo yet, it
     * first reads the current settings, edits the chosen field and writes the whole set. Otherwise
     * it edits a copy of alarmInfo and writes that. detectionType picks the field: 0 motion, 1
     * sound, 2 PIR. Any other value sends the settings unchanged.
     */
    private void setAlarm(String mDeviceId, final AlarmLevel alarmLevel, final int detectionType, final int chanNo) {
        Device device = model.getCacheDevice(mDeviceId);
        // A final reference so the anonymous subscribers below can capture the device.
        final Device tempDevice = device;

        if (tempDevice == null) {
            return;
        }
        // A null level is ignored before anything is shown or sent.
        if (alarmLevel == null) {
            return;
        }

        view.showLoading();

        // No earlier read exists, so the current settings are fetched first. That lets the write
        // resend the other fields as the device holds them.
        if (alarmInfo == null) {
            // This goes through the model, so a device missing from the cache would arrive in
            // onError as DeviceNotInCacheError. Here the device was already checked above.
            model.getAlarm(mDeviceId, chanNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetAlarmResponse>() {
                // Nothing to do here. The nested write below hides the loading indicator.
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(final GetAlarmResponse getAlarmResponse) {
                    // The fetched response is edited in place and then sent as the complete new
                    // settings.
                    if (detectionType == 0) {
                        getAlarmResponse.setMotion_detection(alarmLevel);
                    } else if (detectionType == 1) {
                        getAlarmResponse.setOpensound_detection(alarmLevel);
                    } else if (detectionType == 2) {
                        getAlarmResponse.setPir_detection(alarmLevel);
                    }
                    // The private overload already observes its result on the main thread.
                    setAlarm(tempDevice, getAlarmResponse, chanNo).subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                // The first successful write adopts the fetched response as
                                // alarmInfo. That response already holds the new level, so the
                                // setter below only repeats it.
                                if (alarmInfo == null) {
                                    alarmInfo = getAlarmResponse;
                                }
                                if (detectionType == 0) {
                                    alarmInfo.setMotion_detection(alarmLevel);
                                    view.onGetMotionDetection(alarmLevel);
                                } else if (detectionType == 1) {
                                    alarmInfo.setOpensound_detection(alarmLevel);
                                    view.onGetSoundDetection(alarmLevel);
                                } else if (detectionType == 2) {
                                    // For PIR only the stored value changes; the view gets no
                                    // callback.
                                    alarmInfo.setPir_detection(alarmLevel);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // A copy is edited so that alarmInfo keeps the device's last confirmed values if the
            // write fails. alarmInfo itself is changed only in onNext.
            GetAlarmResponse tempAlarmInfo = copyAlarmInfo(alarmInfo);
            if (detectionType == 0) {
                tempAlarmInfo.setMotion_detection(alarmLevel);
            } else if (detectionType == 1) {
                tempAlarmInfo.setOpensound_detection(alarmLevel);
            } else if (detectionType == 2) {
                tempAlarmInfo.setPir_detection(alarmLevel);
            }
            view.showLoading();
            setAlarm(tempDevice, tempAlarmInfo, chanNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                // After success, the same field is set on alarmInfo to match what
                                // the device now holds.
                                if (detectionType == 0) {
                                    alarmInfo.setMotion_detection(alarmLevel);
                                    view.onGetMotionDetection(alarmLevel);
                                } else if (detectionType == 1) {
                                    alarmInfo.setOpensound_detection(alarmLevel);
                                    view.onGetSoundDetection(alarmLevel);
                                } else if (detectionType == 2) {
                                    alarmInfo.setPir_detection(alarmLevel);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Copies, field by field, the eight detection values that setAlarm sends, so the copy can be
     * changed without touching the original. Example: copying a response and then setting its PIR
     * level leaves the original's PIR level unchanged.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmInfo) {
        GetAlarmResponse tempAlarmInfo = new GetAlarmResponse();
        tempAlarmInfo.setOpensound_detection(alarmInfo.getOpensound_detection());
        tempAlarmInfo.setMotion_detection(alarmInfo.getMotion_detection());
        tempAlarmInfo.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        tempAlarmInfo.setShadow_detection(alarmInfo.getShadow_detection());
        tempAlarmInfo.setSmoke_detection(alarmInfo.getSmoke_detection());
        tempAlarmInfo.setOther_detection(alarmInfo.getOther_detection());

        tempAlarmInfo.setPir_detection(alarmInfo.getPir_detection());
        tempAlarmInfo.setHas_pir_detection(alarmInfo.isHas_pir_detection());
        return tempAlarmInfo;
    }

    /**
     * Builds a set-alarm request from every detection field of alarmInfo plus the channel, so the
     * device receives the full settings each time. The result is observed on the main thread.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device, GetAlarmResponse alarmInfo, int channo) {
        GetAlarmResponse value = alarmInfo;
        SetAlarmRequest request = new SetAlarmRequest();
        request.setMotion_detection(value.getMotion_detection());
        request.setCh_no(channo);
        request.setOpeni2o_detection(value.getOpeni2o_detection());
        request.setOpensound_detection(value.getOpensound_detection());
        request.setShadow_detection(value.getShadow_detection());
        request.setSmoke_detection(value.getSmoke_detection());
        request.setOther_detection(value.getOther_detection());
        request.setPir_detection(value.getPir_detection());
        request.setHas_pir_detection(value.isHas_pir_detection());
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
