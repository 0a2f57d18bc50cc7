/*
 * Connects DefenceTaskActivity's three text fields and five clickable views to their layout ids.
 * Each click passes through a DebouncingOnClickListener and then calls the matching activity
 * method. The clickable views are kept in fields so that unbind can detach their listeners, clear
 * the activity's fields and drop the target. A second unbind throws IllegalStateException.
 */
package com.velravik.video.settings.hubdefence.defencetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class DefenceTaskActivity_ViewBinding<T extends DefenceTaskActivity> implements Unbinder {
	/**
	 * Activity receiving the views and clicks; null once unbind has run.
	 */
	protected T target;

	/**
	 * Held only so that unbind can remove the listener from each view.
	 */
	private View view2131296789;
	private View view2131296785;
	private View view2131296787;
	private View view2131296782;
	private View view2131296823;

	@UiThread
	public DefenceTaskActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The quoted description names the field or method in the error that Butterknife raises
		// when a required view is not in the layout.
		target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
		target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
		target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
		view2131296789 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickStartTime();
			}
		});
		view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
		view2131296785 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEndTime();
			}
		});
		view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
		view2131296787 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickRepeat();
			}
		});
		view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_ensure_iv, "method 'onClickEnsure'");
		view2131296782 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEnsure();
			}
		});
		view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
		view2131296823 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBack();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.startTv = null;
		target.endTv = null;
		target.repeatTv = null;

		// Removing the listeners stops the views from holding a reference to the activity.
		view2131296789.setOnClickListener(null);
		view2131296789 = null;
		view2131296785.setOnClickListener(null);
		view2131296785 = null;
		view2131296787.setOnClickListener(null);
		view2131296787 = null;
		view2131296782.setOnClickListener(null);
		view2131296782 = null;
		view2131296823.setOnClickListener(null);
		view2131296823 = null;

		this.target = null;
	}
}
