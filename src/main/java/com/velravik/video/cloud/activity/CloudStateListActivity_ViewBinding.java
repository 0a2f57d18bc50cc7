/*
 * Connects CloudStateListActivity's annotated fields and click handlers to the views of its
 * inflated layout, and undoes that wiring on unbind. The constructor looks up each required view
 * by ID, casts it to the field's type and assigns it, then attaches click listeners for the back
 * button and the right-hand text, keeping those two views so unbind can detach the listeners.
 */
package com.velravik.video.cloud.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.superapp.R;
import com.velravik.video.view.ClickTextView;

public class CloudStateListActivity_ViewBinding<T extends CloudStateListActivity> implements Unbinder {
	protected T target;

	private View backButtonView;
	private View rightTextView;

	@UiThread
	public CloudStateListActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description names both the field and the method, so a missing view reports every
		// binding that depends on it.
		view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackBtn' and method 'onClickBack'");
		target.mBackBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackBtn'", ImageView.class);
		backButtonView = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
		// onClickBack twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickBack();
			}
		});
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitleTv'", TextView.class);
		target.mCloudRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cloud_list, "field 'mCloudRecyclerView'", RecyclerView.class);
		target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeLayout'", PullRefreshLayout.class);
		target.mCloudListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_cloud_list_empty, "field 'mCloudListEmptyLayout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_action_bar_right, "field 'mClickTextView' and method 'onClickRight'");
		target.mClickTextView = Utils.castView(view, R.id.tv_action_bar_right, "field 'mClickTextView'", ClickTextView.class);
		rightTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickRight();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, because target is cleared at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBackBtn = null;
		target.mTitleTv = null;
		target.mCloudRecyclerView = null;
		target.mSwipeLayout = null;
		target.mCloudListEmptyLayout = null;
		target.mClickTextView = null;

		// Detaching the listeners drops their references to target, so the views no longer hold
		// the activity.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		rightTextView.setOnClickListener(null);
		rightTextView = null;

		this.target = null;
	}
}
