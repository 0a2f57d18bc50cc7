/*
 * Callback that receives the view on which a single click occurred.
 */
package com.velravik.player.listener;

import android.view.View;

/**
 * 供调用者使用
 */
public interface OnSingleClickListener {

    void onSingleClick(View view);
}
