package com.velravik.video.personalcenter.view.setportrait;

import com.velravik.video.base.mvp.IBaseView;

/**
 * Result of a portrait upload: "SUCCESS" or an error text.
 */
public interface ISetPortraitView extends IBaseView {
    /**
     * Exactly "SUCCESS" means done. Null or empty means failed without a message.
     */
    void notifySetPortraitState(String state);
}
