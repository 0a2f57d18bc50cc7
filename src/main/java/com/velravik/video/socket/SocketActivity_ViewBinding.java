/*
 * Connects the socket screen's layout to its activity. The constructor looks up each required view
 * in the source view, stores it in the activity's fields, and attaches click handlers that call
 * the activity's methods. Views that get listeners are also kept in this object's fields, so that
 * unbind, which must run once after construction, can detach each listener and null out every
 * reference.
 */
package com.velravik.video.socket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SocketActivity_ViewBinding<T extends SocketActivity> implements Unbinder {
	/**
	 * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind is
	 * detected.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove this view's click listener; the same holds for the four view
	 * fields below.
	 */
	private View onoffIvView;

	private View timeIvView;

	private View shareViewView;

	private View backView;

	private View settingView;

	@UiThread
	public SocketActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
		// is absent or the view has another type, so a layout change shows up at bind time rather
		// than at first use.
		target.mainIv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_many_switch_iv, "field 'mainIv'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.velravik_socket_many_onoff_iv, "field 'onoffIv' and method 'onClickOnOff'");
		target.onoffIv = Utils.castView(view, R.id.velravik_socket_many_onoff_iv, "field 'onoffIv'", ImageView.class);
		this.onoffIvView = view;
		// The debouncing listener ignores clicks that arrive before its re-enable post runs on the
		// main thread, so a quick double tap normally calls onClickOnOff only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClickOnOff();
			}
		});
		view = Utils.findRequiredView(source, R.id.velravik_socket_many_time_iv, "field 'timeIv' and method 'onClickTimeTask'");
		target.timeIv = Utils.castView(view, R.id.velravik_socket_many_time_iv, "field 'timeIv'", ImageView.class);
		this.timeIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClickTimeTask();
			}
		});
		target.itemLv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_many_lv, "field 'itemLv'", ListView.class);
		target.titleTextIv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTextIv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.velravik_socket_title_share, "field 'shareView' and method 'onClickShare'");
		target.shareView = view;
		this.shareViewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClickShare();
			}
		});
		// Bound only as a plain View, with no cast and no listener.
		target.onoffLL = Utils.findRequiredView(source, R.id.socket_activity_onoff_ll, "field 'onoffLL'");
		// The back and setting views get a listener but no field on the activity, so only this
		// object holds them.
		view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
		this.backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClickBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.velravik_socket_title_setting, "method 'onClickSetting'");
		this.settingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClickSetting();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of touching fields that are
		// already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mainIv = null;
		target.onoffIv = null;
		target.timeIv = null;
		target.itemLv = null;
		target.titleTextIv = null;
		target.shareView = null;
		target.onoffLL = null;

		// Listeners are removed because each one captures the activity; leaving them in place
		// would keep the activity reachable from its views.
		this.onoffIvView.setOnClickListener(null);
		this.onoffIvView = null;
		this.timeIvView.setOnClickListener(null);
		this.timeIvView = null;
		this.shareViewView.setOnClickListener(null);
		this.shareViewView = null;
		this.backView.setOnClickListener(null);
		this.backView = null;
		this.settingView.setOnClickListener(null);
		this.settingView = null;

		this.target = null;
	}
}
