/*
 * Callback for a transition result that carries a result code and an Intent.
 */
package com.velravik.video.player.listener;

import android.content.Intent;

public interface OnTransitionReturnListener {

    // 传递返回数据
    void onTransitionReturn(int resultCode, Intent data);

}
