/*
 * Connects the fields and click handlers of BaseTimeTaskListActivity to views found in a source
 * view, and detaches them again in unbind. The constructor fills the five bound fields and keeps
 * the add and back views so unbind can clear their listeners; once unbind has nulled target, a
 * second call throws.
 */
package com.velravik.video.timetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.superapp.R;

public class BaseTimeTaskListActivity_ViewBinding<T extends BaseTimeTaskListActivity> implements Unbinder {
    protected T target;

    private View view2131296633;

    private View view2131296632;

    @UiThread
    public BaseTimeTaskListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_text, "field 'mTitleTv'", TextView.class);
        // One lookup serves both the mAddIv field and the onClickAdd handler, so the view is cast
        // instead of found twice.
        view = Utils.findRequiredView(source, R.id.velravik_light_title_setting, "field 'mAddIv' and method 'onClickAdd'");
        target.mAddIv = Utils.castView(view, R.id.velravik_light_title_setting, "field 'mAddIv'", ImageView.class);
        view2131296633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAdd();
            }
        });
        target.mShareIv = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_share, "field 'mShareIv'", ImageView.class);
        target.mTasksLv = Utils.findRequiredViewAsType(source, R.id.velravik_base_time_task_list_lv, "field 'mTasksLv'", ListView.class);
        target.mRefreshSwl = Utils.findRequiredViewAsType(source, R.id.velravik_base_time_task_list_refresh_swl, "field 'mRefreshSwl'", PullRefreshLayout.class);
        // The back view is bound only for its onBack handler and is kept so its listener can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.velravik_light_title_back, "method 'onBack'");
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleTv = null;
        target.mAddIv = null;
        target.mShareIv = null;
        target.mTasksLv = null;
        target.mRefreshSwl = null;

        // Detaching the listeners drops the anonymous classes that reference target.
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;

        this.target = null;
    }
}
