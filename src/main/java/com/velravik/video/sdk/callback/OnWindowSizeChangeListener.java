package com.velravik.video.sdk.callback;

/**
 * Callback for a new drawing-surface size in pixels, raised by VelravikTextureViewListener.
 */
public interface OnWindowSizeChangeListener {
    public void onWindowSizeChange(int width, int height);
}
