/*
 * Supplies the channel layout of a DVR/NVR device as a grid of channel numbers. getLayout first
 * uses a matrix already stored in the device's NVRExtendData. Failing that, it asks the device SDK
 * for the layout on an IO thread and reshapes the flat channel list into the grid. It then stores
 * the grid on the device so later calls skip the request, and reports it through onDeviceCallback
 * on the main thread. setId must be called before getLayout, because both read the device field it
 * fills.
 */
package com.velravik.video.player.model.impl;

import android.util.Log;

import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.extend.NVRExtendData;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.model.ControlManager;

import java.lang.reflect.Array;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DvrNvrControlManager extends ControlManager {

    public DvrNvrControlManager(VideoDataType videoDataType) {
        // The data type is stored here and also handed to a new VideoPlayerModel, so the manager
        // and its model always agree on the type.
        this.videoDataType = videoDataType;
        this.videoPlayModel = new VideoPlayerModel(videoDataType);
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
    }


    @Override
    public void getLayout() {
        // The cast assumes the device's extend data is an NVRExtendData or null; a null extend
        // data falls through to the request branch.
        NVRExtendData extendData = (NVRExtendData) device.getExtendData();
        if (extendData != null && extendData.getMatrix() != null) {
            if (onDeviceCallback != null) {
                MultiChannelDevice multiChannelDevice = new MultiChannelDevice(device, extendData.getMatrix());
                onDeviceCallback.onGetLayoutCallback(multiChannelDevice);
            }
        } else {

            GetLayoutRequest request = new GetLayoutRequest();
            request.setCh_no(0);
            // The request runs on Schedulers.io() and the response is observed on the Android main
            // thread, so onDeviceCallback is invoked on the UI thread.
            Velravik.get().getDeviceSdk().command().getLayout(device.getCmdDeviceInfo(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetLayoutResponse>() {
                        @Override
                        public void call(GetLayoutResponse getlayoutResponse) {
                            int[] chans = getlayoutResponse.getChans();
                            int[] is = new int[2];
                            int matrix_x = getlayoutResponse.getMatrix_x();
                            is[0] = matrix_x;
                            int matrix_y = getlayoutResponse.getMatrix_y();
                            is[1] = matrix_y;
                            // Passing the dimensions {matrix_x, matrix_y} to Array.newInstance
                            // builds the same array as new int[matrix_x][matrix_y].
                            int[][] dimen = (int[][]) Array.newInstance(int.class, is);
                            for (int i = 0; i < matrix_x; i++) {
                                for (int j = 0; j < matrix_y; j++) {
                                    // The flat list is read row by row: with matrix_x = 2 and
                                    // matrix_y = 3, dimen[1][0] takes chans[1 * 3 + 0] = chans[3].
                                    // chans must hold at least matrix_x * matrix_y entries or this
                                    // throws ArrayIndexOutOfBoundsException.
                                    dimen[i][j] = chans[i * matrix_y + j];
                                }
                            }
                            // The new extend data replaces whatever the device held, so the next
                            // getLayout call takes the cached-matrix branch.
                            NVRExtendData extendData = new NVRExtendData();
                            extendData.setMatrix(dimen);
                            device.setExtendData(extendData);
                            if (onDeviceCallback != null) {
                                MultiChannelDevice multiChannelDevice = new MultiChannelDevice(device, dimen);
                                onDeviceCallback.onGetLayoutCallback(multiChannelDevice);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure only an empty debug log entry is written and
                            // onDeviceCallback is not called.
                            Log.d("", "");
                        }
                    });

        }
    }
}
