/*
 * Callback that gives the nickname screen the result string of a save attempt.
 */
package com.velravik.video.personalcenter.view.setalias;

import com.velravik.video.base.mvp.IBaseView;

public interface ISetAliasView extends IBaseView {

    void notifySetAliasState(String State);

}
