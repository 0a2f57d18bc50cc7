/*
 * Presenter contract for changing the user's alias, adding one call to the base presenter.
 */
package com.velravik.video.personalcenter.presenter.setalias;

import com.velravik.video.base.mvp.IBasePresenter;

/**
 * @category 修改别名的Presenter interface .
 */
public interface ISetAliasPresenter extends IBasePresenter {
    void setAlias(String alias);
}
