/*
 * Forwards network loss and recovery broadcasts to the owning BaseActivity, which shows or hides
 * its disconnected snackbar.
 */
package com.velravik.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.video.base.context.BaseActivity;

/**=====================================================================
 *  @Description: 网络断开与恢复的广播监听器
 *=====================================================================
 */

public class NetworkStateBroadCastReceiver extends BroadcastReceiver {
    public static final String ACTION_NETWORK_DISCONNECTED = "com.velravik.video.network_disconnected";
    private BaseActivity mActivity;
    public NetworkStateBroadCastReceiver(BaseActivity activity){
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignored when the action is null or no activity was given. Any action other than the two
        // below is also dropped.
        if (intent.getAction() != null && mActivity != null){
            if (intent.getAction().equals(ACTION_NETWORK_DISCONNECTED)){
                //网络断开
                mActivity.showNetworkDisconnectedSnackbar();
            }else if (intent.getAction().equals("com.velravik.video.network_recover")){
                //网络恢复
                mActivity.hideNetworkDisconnectedSnackbar();
            }
        }
    }
}
