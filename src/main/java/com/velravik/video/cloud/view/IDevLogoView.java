/*
 * A view with a single callback signalling that logo loading has ended.
 */
package com.velravik.video.cloud.view;

import com.velravik.video.base.mvp.IBaseView;

/**
 * 设备Logo界面
 */
public interface IDevLogoView extends IBaseView {

    void onGetDevsLogoOver();
}
