package com.velravik.sdk.netstate.callback;

import com.velravik.sdk.netstate.constant.NetDetailType;

/**
 * Observer of NetChangeManager, told when the phone's network changes.
 */
public interface NetChangeCallback {
    /**
     * This runs on the main thread, because NetChangeManager registers its receiver without a
     * handler.
     */
    void netChangeCall(NetDetailType netDetailType);

    /**
     * True to be told also when the network is lost (type NONE).
     */
    boolean isNoNetNotify();
}
