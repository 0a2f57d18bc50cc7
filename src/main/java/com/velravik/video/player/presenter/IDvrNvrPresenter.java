/*
 * Presenter contract that loads a layout and accepts string data.
 */
package com.velravik.video.player.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IDvrNvrPresenter extends IBasePresenter{
    void getLayout();
    void setData(String data);
}
