/*
 * Passes a TextureView's surface size to the registered window-size listeners when the surface
 * becomes available and on each resize, while holding a lock supplied by the creator. Listeners
 * sit in a copy-on-write list created on the first add, so iteration in notifySizeChange is not
 * disturbed by a concurrent add or remove. When the lock is null, no surface event reaches the
 * listeners.
 */
package com.velravik.video.sdk.callback;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.concurrent.CopyOnWriteArrayList;

public class VelravikTextureViewListener implements TextureView.SurfaceTextureListener{
    private CopyOnWriteArrayList<OnWindowSizeChangeListener> listenerList;
    /**
     * Lock shared with the creator; size notifications run inside it, so they cannot overlap with
     * other code that synchronizes on the same object.
     */
    private Object mSharedLock;

    public VelravikTextureViewListener(Object sharedLock){
        mSharedLock=sharedLock;
    }

    public void addOnWindowSizeChangeListener(
            OnWindowSizeChangeListener onWindowSizeChangeListener) {
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
        if (!listenerList.contains(onWindowSizeChangeListener)) {
            listenerList.add(onWindowSizeChangeListener);
        }
    }

    public void removeOnWindowSizeChangeListener(
            OnWindowSizeChangeListener onWindowSizeChangeListener) {
        if (listenerList != null && listenerList.contains(onWindowSizeChangeListener)) {
            listenerList.remove(onWindowSizeChangeListener);
        }
    }

    public void removeAll() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }

    /**
     * Can also be called directly without the lock; it does nothing until a listener has been
     * added.
     */
    public void notifySizeChange(int w, int h) {
        if (listenerList == null) {
            return;
        }
        for (OnWindowSizeChangeListener onWindowSizeChangeListener : listenerList) {
            onWindowSizeChangeListener.onWindowSizeChange(w, h);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                notifySizeChange(width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                notifySizeChange(width, height);
            }
        }
    }

    /**
     * Returning true tells TextureView the SurfaceTexture may be released after this call; the
     * empty synchronized block only waits until no other holder of the shared lock is inside it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
