/*
 * Callbacks for screen touches: drag and scale events with their TouchEventHandler, PTZ commands,
 * and a preScale hook returning a PointF.
 */
package com.velravik.player.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.window.TouchEventHandler;
import com.velravik.sdk.device.constant.PTZ;

/**
 * 供调用者使用
 */
public interface OnScreenTouchListener {
    void onDragAndScale(MotionEvent event, TouchEventHandler handler);
    void onPTZCtrl(PTZ ptz);
    PointF preScale(MotionEvent event, TouchEventHandler handler);
}
