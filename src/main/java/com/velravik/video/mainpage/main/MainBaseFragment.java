/*
 * Base class for main-page fragments that keep a host callback, set from outside, and that must
 * redraw when the activity's data changes.
 */
package com.velravik.video.mainpage.main;

import com.velravik.video.base.context.BaseFragment;
import com.velravik.video.mainpage.OnFragmentCallback;

public abstract class MainBaseFragment extends BaseFragment {
    /**
     * May be null until setOnFragmentCallback is called, so subclasses check it before each use.
     */
    protected OnFragmentCallback onFragmentCallback;

    public OnFragmentCallback getOnFragmentCallback() {
        return onFragmentCallback;
    }

    public void setOnFragmentCallback(OnFragmentCallback onFragmentCallback) {
        this.onFragmentCallback = onFragmentCallback;
    }

    /**
     * 当Activity的数据刷新时，通知子页面重新显示数据
     */
    public abstract void reloadData();
}
