/*
 * Base for device list fragments that redraws its list when a device thumbnail changes. A receiver
 * on the hosting activity listens for the thumbnail update action and calls notifyDataSetChanged
 * on the adapter a subclass supplies. It is registered in onCreate and unregistered in onDestroy.
 */
package com.velravik.video.player.category;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.BaseAdapter;

import com.velravik.video.mainpage.devicelist.AbsMainListFragment;

public abstract class VideoListBaseFragment extends AbsMainListFragment {
    /**
     * Set by subclasses. While it is null, update broadcasts are ignored.
     */
    protected BaseAdapter ipcListAdapter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if ("com.velravik.video.ACTION_UPDATE_DEVICE_THUMB".equals(action)) {
                if(ipcListAdapter != null) {
                    // Redraws the rows only, with no reload, so each row picks up the thumbnail
                    // path already stored on the device.
                    ipcListAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.velravik.video.ACTION_UPDATE_DEVICE_THUMB");
        // Uses the activity's Context.registerReceiver, a system-wide broadcast, unlike the local
        // manager in VideoBaseActivity. It needs an attached activity at onCreate.
        getActivity().registerReceiver(receiver, filter);
    }

    void unRegisterReceiver() {
        getActivity().unregisterReceiver(receiver);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the activity does not keep a receiver from a
        // destroyed fragment.
        unRegisterReceiver();
    }
}
