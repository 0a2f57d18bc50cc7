/*
 * Singleton that tracks the phone's network: the first subscribeObserver call that finds a context
 * registers one receiver for connectivity and Wi-Fi state broadcasts. On each broadcast the
 * current net id is read; if it differs from the stored one, the current info moves to the
 * previous slot, fresh info is built, a local network-recover broadcast goes out when leaving type
 * NONE, and observers are called with the detail type. Observers get no-network events only when
 * isNoNetNotify returns true.
 */
package com.velravik.sdk.netstate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.forcelogout.Constant;
import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.utils.ContextUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the phone's network through the connectivity and Wi-Fi broadcasts, keeps the current
 * and the previous network, and tells the observers when the network (or the Wi-Fi SSID) changes.
 */
public class NetChangeManager {
    /**
     * volatile makes the double-checked locking in getSingleInstance publish a fully built
     * instance to other threads.
     */
    private static volatile NetChangeManager sInstance;

    /**
     * Copy-on-write lets onNetChanged iterate while other threads subscribe or cancel, without a
     * ConcurrentModificationException.
     */
    private final List<NetChangeCallback> mObservers = new CopyOnWriteArrayList<NetChangeCallback>();
    private BaseNetInfo mPreNetInfo;
    private BaseNetInfo mCurrNetInfo;
    private String mCurrNetId;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChanged();
        }
    };

    public static NetChangeManager getSingleInstance() {
        if (sInstance == null) {
            synchronized (NetChangeManager.class) {
                if (sInstance == null) {
                    sInstance = new NetChangeManager();
                }
            }
        }
        return sInstance;
    }

    private NetChangeManager() {
    }

    /**
     * A null or already present callback is not added, yet register still runs, so each subscribe
     * retries registration until a context is available.
     */
    public void subscribeObserver(NetChangeCallback callback) {
        if (callback != null && !mObservers.contains(callback)) {
            mObservers.add(callback);
        }
        register();
    }

    public void cancelObserver(NetChangeCallback callback) {
        mObservers.remove(callback);
    }

    public BaseNetInfo getPreNetInfo() {
        return mPreNetInfo;
    }

    public void setPreNetInfo(BaseNetInfo preNetInfo) {
        mPreNetInfo = preNetInfo;
    }

    public BaseNetInfo getCurrNetInfo() {
        return mCurrNetInfo;
    }

    public void setCurrNetInfo(BaseNetInfo currNetInfo) {
        mCurrNetInfo = currNetInfo;
    }

    /**
     * Registers the receivers once a context is known; the network at that moment is the start
     * state and is not reported.
     */
    private synchronized void register() {
        Context context = ContextUtil.get().getContext();
        if (mRegistered || context == null) {
            return;
        }
        mRegistered = true;
        mCurrNetId = NetStateDetailUtil.getCurrentNetId();
        // Keeps an info already set through setCurrNetInfo instead of replacing it.
        if (mCurrNetInfo == null) {
            mCurrNetInfo = currentNetInfo(mCurrNetId);
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(mReceiver, filter);
    }

    private void onNetChanged() {
        String netId = NetStateDetailUtil.getCurrentNetId();
        BaseNetInfo netInfo;
        boolean recovered;
        synchronized (this) {
            // An unchanged id means nothing moved, so repeated broadcasts for the same network are
            // dropped before any state or observer is touched.
            if (netId.equals(mCurrNetId)) {
                return;
            }
            netInfo = currentNetInfo(netId);
            // Example: stored type NONE and new type WIFI gives true; NONE to NONE, or WIFI to
            // MOBILE, gives false.
            recovered = mCurrNetInfo != null && mCurrNetInfo.getType() == NetType.NONE
                    && netInfo.getType() != NetType.NONE;
            mPreNetInfo = mCurrNetInfo;
            mCurrNetInfo = netInfo;
            mCurrNetId = netId;
        }
        // The broadcast and the observer calls run outside the lock, so callbacks cannot block
        // other state updates.
        if (recovered) {
            LocalBroadcastManager.getInstance(ContextUtil.get().getContext())
                    .sendBroadcast(new Intent(Constant.ACTION_NETWORK_RECOVER));
        }
        // The detail type is read fresh here rather than from netInfo; a NONE result reaches only
        // observers that opted in.
        NetDetailType type = NetStateBaseUtil.getNetDetailType();
        for (NetChangeCallback callback : mObservers) {
            if (type != NetDetailType.NONE || callback.isNoNetNotify()) {
                callback.netChangeCall(type);
            }
        }
    }

    private static BaseNetInfo currentNetInfo(String netId) {
        NetType netType = NetStateBaseUtil.getNetType();
        BaseNetInfo info = null;
        if (netType == NetType.WIFI) {
            info = NetStateDetailUtil.getCurrentWifiInfo();
        } else if (netType == NetType.MOBILE) {
            info = NetStateDetailUtil.getCurrentMobileInfo();
        }
        // Other network types, or a helper returning null, fall back to a plain BaseNetInfo whose
        // ssid holds the net id.
        if (info == null) {
            info = new BaseNetInfo();
            info.setSsid(netId);
        }
        info.setType(netType);
        return info;
    }
}
