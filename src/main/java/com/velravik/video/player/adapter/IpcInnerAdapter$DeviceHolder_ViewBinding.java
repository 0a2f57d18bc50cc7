/*
 * Finds the thumbnail, name and row layout of a device row by id and stores them in an
 * IpcInnerAdapter.DeviceHolder; the lookup throws if any view is missing or of the wrong type.
 * unbind nulls these three fields and then the target, so calling it a second time throws instead
 * of running again.
 */
package com.velravik.video.player.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class IpcInnerAdapter$DeviceHolder_ViewBinding<T extends IpcInnerAdapter.DeviceHolder> implements Unbinder {
    protected T target;

    /**
     * Called through ButterKnife.bind in the DeviceHolder constructor, with the freshly inflated
     * row view as source.
     */
    @UiThread
    public IpcInnerAdapter$DeviceHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.videoLandThumbnail = Utils.findRequiredViewAsType(source, R.id.video_land_thumbnail, "field 'videoLandThumbnail'", ImageView.class);
        target.videoName = Utils.findRequiredViewAsType(source, R.id.video_land_name, "field 'videoName'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.video_item_layout, "field 'layout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoLandThumbnail = null;
        target.videoName = null;
        target.layout = null;

        this.target = null;
    }
}
