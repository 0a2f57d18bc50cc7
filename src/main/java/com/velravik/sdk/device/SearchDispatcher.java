/*
 * Forwards local device search results from the native layer to at most one listener. The
 * constructor gives the device manager an anonymous callback that sends every result into
 * dispathch, which passes it to whichever callback was registered last, or drops it when none is
 * set.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;

/**
 * <p>描述：本地设备搜索类</p>
 */
public class SearchDispatcher {

    /**
     * 本地设备回调
     */
    private volatile OnLocalSearchCallback callback;


    SearchDispatcher(DeviceManager deviceManager){
        deviceManager.native_registerLocalSearchCallback(new OnLocalSearchCallback() {
            @Override
            public void onDeviceSearched(int status, LocalDevice device) {
                dispathch(status, device);
            }
        });
    }

    /**
     * 注册 {@link OnLocalSearchCallback} 的实例，接收本地搜索的结果
     * @param callback callbacks <br>
     */
    public synchronized void register(OnLocalSearchCallback callback){
        unregister();
        this.callback = callback;
    }

    /**
     * 解注册 {@link #register(com.velravik.sdk.device.callback.OnLocalSearchCallback)}} 注册的实例
     */
    public synchronized void unregister(){
        this.callback = null;
    }


    /**
     * Synchronized together with register and unregister, so once unregister returns, the old
     * listener is not called again; results that arrive before any register are discarded here.
     */
    private synchronized void dispathch(int status, LocalDevice device){
        if(callback == null){
            return;
        }
        callback.onDeviceSearched(status, device);
    }

}
