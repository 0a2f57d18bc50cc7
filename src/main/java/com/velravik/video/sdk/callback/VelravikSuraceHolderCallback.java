/*
 * Registers window-size listeners in a lazily created copy-on-write list and implements the three
 * SurfaceHolder callbacks with empty bodies.
 */
package com.velravik.video.sdk.callback;

import android.view.SurfaceHolder;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the same listener registry as VelravikTextureViewListener, but its surface callbacks never
 * notify listeners.
 */
public class VelravikSuraceHolderCallback implements SurfaceHolder.Callback {

    private CopyOnWriteArrayList<OnWindowSizeChangeListener> listenerList;

    /**
     * The list is created on the first add, so until then removal and removeAll do nothing; the
     * contains check keeps each listener, compared with equals, in the list at most once.
     */
    public void addOnWindowSizeChangeListener(OnWindowSizeChangeListener onWindowSizeChangeListener) {
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<OnWindowSizeChangeListener>();
        }
        if (!listenerList.contains(onWindowSizeChangeListener)) {
            listenerList.add(onWindowSizeChangeListener);
        }
    }

    public void removeOnWindowSizeChangeListener(OnWindowSizeChangeListener onWindowSizeChangeListener) {
        if (listenerList != null && listenerList.contains(onWindowSizeChangeListener)) {
            listenerList.remove(onWindowSizeChangeListener);
        }
    }

    public void removeAll() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
