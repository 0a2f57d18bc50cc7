/*
 * View callbacks a presenter uses to report AS display failure or success.
 */
package com.velravik.video.player.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IASView extends IBaseView {
    void onShowASFailure();

    void onShowASSuccess();
}
