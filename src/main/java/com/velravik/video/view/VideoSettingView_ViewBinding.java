/*
 * Links the view fields of a VideoSettingView to views found by id under a source view, and
 * releases them again. The constructor fills all nine fields; unbind sets them back to null and
 * drops the target, so a second unbind throws.
 */
package com.velravik.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class VideoSettingView_ViewBinding<T extends VideoSettingView> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the id under source and casts it to the given class; the quoted field
   * description labels the error raised if the view is missing or of another type.
   */
  @UiThread
  public VideoSettingView_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoQualityProgressbar = Utils.findRequiredViewAsType(source, R.id.video_quality_progressbar, "field 'mVideoQualityProgressbar'", SeekBar.class);
    target.mRbUpright = Utils.findRequiredViewAsType(source, R.id.rb_upright, "field 'mRbUpright'", RadioButton.class);
    target.mRbHorizontal = Utils.findRequiredViewAsType(source, R.id.rb_horizontal, "field 'mRbHorizontal'", RadioButton.class);
    target.mRbVertical = Utils.findRequiredViewAsType(source, R.id.rb_vertical, "field 'mRbVertical'", RadioButton.class);
    target.mRbRotate = Utils.findRequiredViewAsType(source, R.id.rb_rotate, "field 'mRbRotate'", RadioButton.class);
    target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'mRbGroup'", RadioGroup.class);
    target.mOrientationTv = Utils.findRequiredViewAsType(source, R.id.video_orientation_title, "field 'mOrientationTv'", TextView.class);
    target.mQualityDesc = Utils.findRequiredViewAsType(source, R.id.quality_desc, "field 'mQualityDesc'", TextView.class);
    target.mQualityProgress = Utils.findRequiredViewAsType(source, R.id.quality_progress, "field 'mQualityProgress'", TextView.class);
  }

  /**
   * Clearing target last marks the binding as used, which the null check above turns into an
   * IllegalStateException on repeat calls.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoQualityProgressbar = null;
    target.mRbUpright = null;
    target.mRbHorizontal = null;
    target.mRbVertical = null;
    target.mRbRotate = null;
    target.mRbGroup = null;
    target.mOrientationTv = null;
    target.mQualityDesc = null;
    target.mQualityProgress = null;

    this.target = null;
  }
}
