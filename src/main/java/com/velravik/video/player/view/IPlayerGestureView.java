/*
 * View callbacks for a single tap, which carries a dpi string, and for a double tap.
 */
package com.velravik.video.player.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IPlayerGestureView extends IBaseView {

    void onSingleClick(String dpi);

    void onDoubleClick();
}
