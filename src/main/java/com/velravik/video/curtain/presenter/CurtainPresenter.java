/*
 * Talks to a Device's smart-curtain function through the SDK's IoT service and sends the results
 * to an ICurtainView on the main thread. syncCurtainState reads the current tracks and shows the
 * first one. setAndSyncCurtainState sends one track's target state; when a reply arrives, it shows
 * the requested track and stores it on the device as CurtainExtendData, so later syncs can skip
 * the query. Each callback checks the view for null, so after unregister, replies that arrive late
 * leave the UI alone. A device without the curtain function throws NotSupportFuncException, which
 * is printed, and nothing is sent.
 */
package com.velravik.video.curtain.presenter;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.curtain.CurtainExtendData;
import com.velravik.video.curtain.view.ICurtainView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CurtainPresenter implements IBasePresenter {

    private static final String TAG = "CURTAINTRACK";

    public CurtainPresenter(IBaseView view) {
        setView(view);
    }

    /**
     * Leaves mView null until setView is called, so every callback skips the UI until then.
     */
    public CurtainPresenter() {
    }

    /**
     * Cast to ICurtainView in every callback, so any view passed to setView must implement it.
     */
    private IBaseView mView;

    public IBaseView getView() {
        return mView;
    }

    public void setView(IBaseView view) {
        this.mView = view;
    }

    public void unregister() {
        setView(null);
    }

    public void syncCurtainState(Device device) {
        try {
            Velravik.get().getIotDeviceService()
                    .getSmartCurtainFunc(device)
                    .obtainCurtainState(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ObtainCurtainStateResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures arrive with state -1 and the exception message.
                            if (getView() != null) {
                                ((ICurtainView) getView()).onGetCallback(-1, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(ObtainCurtainStateResult obtainCurtainStateResult) {
                            List<CurtainTrack> currentCurtainTrackList = obtainCurtainStateResult.getCurrentCurtainTrackList();
                            printCurtainList(currentCurtainTrackList);
                            // A null or empty reply shows nothing and fires no callback.
                            if (currentCurtainTrackList != null && currentCurtainTrackList.size() != 0) {
                                if (getView() != null) {
                                    ((ICurtainView) getView()).updateCurtain(currentCurtainTrackList.get(0));
                                    ((ICurtainView) getView()).onGetCallback(-1, "Get Success");
                                }
                            }
                        }
                    });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs each track under TAG; a null list is skipped.
     */
    private void printCurtainList(List<CurtainTrack> currentCurtainTrackList) {
        if (currentCurtainTrackList == null) {
            return;
        }
        for (CurtainTrack t : currentCurtainTrackList) {
            LogUtil.d(TAG, t);
        }
    }

    /**
     * track must not be null; its number, state and state value are sent as the new target.
     */
    public void setAndSyncCurtainState(final Device device, final CurtainTrack track) {
        try {
            Velravik.get().getIotDeviceService()
                    .getSmartCurtainFunc(device)
                    .controlCurtainState(0, track.getTrackNo(), track.getTrackState(), track.getTrackStateValue())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlCurtainStateResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure text comes from the application's string resources, so
                            // it does not depend on the activity still being alive.
                            if (getView() != null) {
                                ((ICurtainView) getView()).onSetCallback(-1, VelravikApplication.get().getString(R.string.set_fail));
                            }
                        }

                        @Override
                        public void onNext(ControlCurtainStateResult controlCurtainStateResult) {
                            List<CurtainTrack> currentCurtainTrackList = controlCurtainStateResult.getCurrentCurtainTrackList();
                            printCurtainList(currentCurtainTrackList);
                            if (currentCurtainTrackList != null && currentCurtainTrackList.size() != 0) {
                                if (getView() != null) {
                                    ((ICurtainView) getView()).updateCurtain(track);
                                    ((ICurtainView) getView()).onSetCallback(0, VelravikApplication.get().getString(R.string.set_success));
                                }
                            }
                            // Runs on every reply, even when the list is empty or the view is
                            // gone. From then on, CurtainActivity.sync uses this track instead of
                            // querying the device.
                            device.setExtendData(new CurtainExtendData(track));
                        }
                    });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, makeCurtainTrack(1, OPEN, 40) gives track 1 in the OPEN state with value 40,
     * which is what the activity sends when its bar is released at 40.
     */
    public CurtainTrack makeCurtainTrack(int trackNo, CurtainTrack.TrackState trackState, int progress) {
        CurtainTrack curtainTrack = new CurtainTrack();
        curtainTrack.setTrackNo(trackNo);
        curtainTrack.setTrackState(trackState);
        curtainTrack.setTrackStateValue(progress);

        return curtainTrack;
    }
}
