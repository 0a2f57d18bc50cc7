/*
 * Callbacks a GL surface host invokes on creation, destruction and resize.
 */
package com.velravik.video.view.opengl;

public interface GlSurfaceCallback {

  void surfaceCreated();

  void surfaceDestroyed();

  void surfaceChanged(int width, int height);
}
