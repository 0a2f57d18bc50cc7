/*
 * Warns the user when the network switches from Wi-Fi to mobile data, and hides the warning on a
 * switch back or after a countdown. Two independent countdowns run through Handlers on the thread
 * that creates the presenter. mHandler with time serves the player, optionally for one list item's
 * view holder, and listHandler with listTime serves the list screen. Each countdown starts at 3,
 * shows the notice on its first tick, counts down once a second and cancels the notice at -1. Both
 * subscribe methods register a NetChangeManager callback that starts the matching countdown.
 */
package com.velravik.video.player.playnotify.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.video.mainpage.adapter.IpcListAdapter;
import com.velravik.video.player.playnotify.view.MobilePlayNotifyView;

public class MobilePlayNotifyPreImpl implements MobilePlayNotifyPresenter {
    private NetChangeCallback netChangeCallback;
    private MobilePlayNotifyView mobilePlayNotifyView;
    /**
     * time is 3 before a countdown, goes 2, 1, 0 while running and ends at -1. A value below 0
     * makes the handler ignore messages until setNotifyTime resets it.
     */
    private int time = 3;
    private IpcListAdapter.IPCViewHolder ipcViewHolder;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace from 3: the first tick shows the view and leaves 2. The ticks at 2 and 1
            // reschedule. The tick at 0 reaches -1 and cancels, so the notice stays up for about
            // three seconds after the first 101 ms delay.
            if (time >= 0) {
                if (msg.what == 1) {
                    if (time == 3) {
                        // ipcViewHolder is set only by the countTime3sShowNotify overload that
                        // takes a holder; without one, the plain show and cancel calls are used.
                        if (ipcViewHolder != null) {
                            mobilePlayNotifyView.showNotifyView(ipcViewHolder);
                        }else {
                            mobilePlayNotifyView.showNotifyView();
                        }
                    }
                    time--;
                    if (time == -1) {
                        if (ipcViewHolder != null) {
                            mobilePlayNotifyView.cancelNotifyView(ipcViewHolder);
                        }else {
                            mobilePlayNotifyView.cancelNotifyView();
                        }
                    } else {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    private int listTime = 3;

    /**
     * This handler follows the same countdown as mHandler, using listTime and never a view holder.
     */
    private Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listTime >= 0) {
                if (msg.what == 1) {
                    if (listTime == 3) {
                        mobilePlayNotifyView.showNotifyView();
                    }
                    listTime--;
                    if (listTime == -1) {
                        mobilePlayNotifyView.cancelNotifyView();
                    } else {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    public MobilePlayNotifyPreImpl(MobilePlayNotifyView mobilePlayNotifyView) {
        this.mobilePlayNotifyView = mobilePlayNotifyView;
    }

    @Override
    public boolean checkIsMobileNet() {
      return   NetStateBaseUtil.isMobileConnected();
    }

    @Override
    public void subscribeNetChange() {
        netChangeCallback = new NetChangeCallback() {
            @Override
            public void netChangeCall(NetDetailType netDetailType) {
                // getPreNetInfo gives the previous network, so only a change from Wi-Fi to 2G, 3G
                // or 4G starts the countdown; a change between mobile generations does not.
                if (isMobile(netDetailType) && NetStateDetailUtil.getPreNetInfo().getType() == NetType.WIFI) {
                    Log.e("MOBILETIP", "wifi  -->  mobile");
                    countTime3sShowNotify();
                }
                if (netDetailType == NetDetailType.WIFI && NetStateDetailUtil.getPreNetInfo().getType() == NetType.MOBILE) {
                    Log.e("MOBILETIP", "mobile  -->  wifi");
                    // This hides the notice at once, but the countdown keeps running and cancels
                    // again when it reaches -1.
                    mobilePlayNotifyView.cancelNotifyView();
                }
            }

            @Override
            public boolean isNoNetNotify() {
                return false;
            }
        };
        NetChangeManager.getSingleInstance().subscribeObserver(netChangeCallback);
    }

    @Override
    public void listSubscribeNetChange() {
        // netChangeCallback is overwritten here, so if both subscribe methods are used,
        // unsubscribeNetChange removes only the later callback.
        netChangeCallback = new NetChangeCallback() {
            @Override
            public void netChangeCall(NetDetailType netDetailType) {
                if (isMobile(netDetailType) && NetStateDetailUtil.getPreNetInfo().getType() == NetType.WIFI) {
                    Log.e("MOBILETIP", "wifi  -->  mobile");
                    countListTime3sShowNotify();
                }
                if (netDetailType == NetDetailType.WIFI && NetStateDetailUtil.getPreNetInfo().getType() == NetType.MOBILE) {
                    Log.e("MOBILETIP", "mobile  -->  wifi");
                    mobilePlayNotifyView.cancelNotifyView();
                }
            }

            @Override
            public boolean isNoNetNotify() {
                return false;
            }
        };
        NetChangeManager.getSingleInstance().subscribeObserver(netChangeCallback);
    }

    @Override
    public void unsubscribeNetChange() {
        if (netChangeCallback != null) {
            NetChangeManager.getSingleInstance().cancelObserver(netChangeCallback);
        }
    }

    private boolean isMobile(NetDetailType netDetailType) {
        return netDetailType == NetDetailType.MOBILE_2G || netDetailType == NetDetailType.MOBILE_3G || netDetailType == NetDetailType.MOBILE_4G;

    }

    private void countDownStop() {
        time = 0;
    }

    @Override
    public void countTime3sShowNotify(IpcListAdapter.IPCViewHolder ipcViewHolder) {
        // The countdown starts only from the idle value 3, so a second call while one is running
        // or finished posts nothing.
        if (time == 3) {
            mHandler.sendEmptyMessageDelayed(1, 101);
            this.ipcViewHolder = ipcViewHolder;
        }
    }

    public void countListTime3sShowNotify() {
        if (listTime == 3) {
            listHandler.sendEmptyMessageDelayed(1, 101);
        }
    }

    public void countTime3sShowNotify() {
        // This version posts without checking time; once time is below 0, the handler ignores the
        // message.
        mHandler.sendEmptyMessageDelayed(1, 101);
    }

    /**
     * Setting 3 again lets a finished list countdown run once more.
     */
    public void setNotifyListTime(int listTime) {
        this.listTime = listTime;
    }

    public void setNotifyTime(int time) {
        this.time = time;
    }
}
