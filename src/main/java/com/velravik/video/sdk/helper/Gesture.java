/*
 * Contract for pan and zoom handlers that take a point and a zoom factor.
 */
package com.velravik.video.sdk.helper;

import android.graphics.PointF;

public interface Gesture {
    void drag(PointF motionPoint, float updateScale);

    void scale(PointF motionPoint, float updateScale);
}
