/*
 * Finds the preset image, position text and delete button of a preset row by id and stores them in
 * an IpcInnerAdapter.PresetHolder, throwing if a view is missing. unbind clears these three fields
 * and finally the target, so a repeat call throws IllegalStateException.
 */
package com.velravik.video.player.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class IpcInnerAdapter$PresetHolder_ViewBinding<T extends IpcInnerAdapter.PresetHolder> implements Unbinder {
    protected T target;

    /**
     * Runs from the PresetHolder constructor through ButterKnife.bind, with the inflated preset
     * row as source.
     */
    @UiThread
    public IpcInnerAdapter$PresetHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.videoPreset = Utils.findRequiredViewAsType(source, R.id.video_land_preset, "field 'videoPreset'", ImageView.class);
        target.videoPosition = Utils.findRequiredViewAsType(source, R.id.video_land_position, "field 'videoPosition'", TextView.class);
        target.preset_delete = Utils.findRequiredViewAsType(source, R.id.video_preset_delete, "field 'preset_delete'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoPreset = null;
        target.videoPosition = null;
        target.preset_delete = null;

        this.target = null;
    }
}
