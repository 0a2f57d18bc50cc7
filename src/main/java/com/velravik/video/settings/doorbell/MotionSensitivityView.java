/*
 * Marker contract for the sensitivity screen, adding no methods beyond IBaseView.
 */
package com.velravik.video.settings.doorbell;

import com.velravik.video.base.mvp.IBaseView;

public interface MotionSensitivityView extends IBaseView{
}
