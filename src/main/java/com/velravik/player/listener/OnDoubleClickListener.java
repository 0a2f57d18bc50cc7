/*
 * Callback that receives the view on which a double click occurred.
 */
package com.velravik.player.listener;

import android.view.View;

/**
 * 供调用者使用
 */
public interface OnDoubleClickListener {
    void onDoubleClick(View view);
}
