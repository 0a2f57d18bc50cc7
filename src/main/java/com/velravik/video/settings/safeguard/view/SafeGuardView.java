/*
 * View callbacks, added to IBaseView, that deliver a SafeGuardDetail after a fetch, a
 * SafeGuardStatus after a set, or an error message.
 */
package com.velravik.video.settings.safeguard.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.safeguard.model.SafeGuardStatus;

public interface SafeGuardView extends IBaseView {

    void onGetSateGuardDetail(SafeGuardDetail safeGuardDetail);
    void onSetSateGuard(SafeGuardStatus safeGuardStatus);
    void onError(String error);

}
