/*
 * Presenter contract: bind a view first, then request share permission support for the given
 * device ids.
 */
package com.velravik.video.sharepermission.presenter;

import com.velravik.video.sharepermission.view.ISharePermissionView;

import java.util.List;

public interface ISharePermissionPresenter {

    void bindView(ISharePermissionView sharePermissionView);

    /**
     * 获取权限
     *
     * @param deviceIds
     */
    void getDevPermissionSupportStatus(List<String> deviceIds);


}
