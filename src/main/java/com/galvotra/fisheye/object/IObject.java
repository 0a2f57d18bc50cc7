/*
 * Contract for a drawable object: surface creation and resize callbacks, drawing with a
 * view-projection matrix, frame size, cut radius, camera type, scene mode, config text and
 * teardown.
 */
package com.galvotra.fisheye.object;

import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.scene.SceneMode;

public interface IObject {

    void drawSelf(float[] viewProjectMatrix);

    void destroy();

    void resetCameraType(FishEyeRender.CameraType type);

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void resetFrameSize(int frameWidth, int frameHeight);

    void setCutRadiusPx(int cutPx);

    String getConfigText();

    void setMode(SceneMode sceneMode);
}
