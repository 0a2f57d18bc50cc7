package com.velravik.video.curtain.view;

import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.video.base.mvp.IBaseView;

/**
 * Screen contract of the curtain page; state is the result code, tips the text to show.
 */
public interface ICurtainView extends IBaseView {
    /**
     * Called with the current curtain track to show.
     */
    void updateCurtain(CurtainTrack curtainTrack);

    /**
     * Result of a set request.
     */
    void onSetCallback(int state, String tips);

    /**
     * Result of a get request.
     */
    void onGetCallback(int state, String tips);
}
