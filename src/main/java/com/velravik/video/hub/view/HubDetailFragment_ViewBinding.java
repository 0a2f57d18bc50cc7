/*
 * Wires HubDetailFragment's views. The constructor finds the recycler view and the add button in
 * the inflated source and assigns them to the target's fields. It also routes button clicks to
 * onClickAddSubDev. unbind undoes this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.velravik.video.hub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class HubDetailFragment_ViewBinding<T extends HubDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the add button so unbind can remove its click listener.
     */
    private View view2131296463;

    @UiThread
    public HubDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycview_sub_list, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_sub_dev, "field 'mAddSubDevBtn' and method 'onClickAddSubDev'");
        target.mAddSubDevBtn = Utils.castView(view, R.id.btn_add_sub_dev, "field 'mAddSubDevBtn'", Button.class);
        view2131296463 = view;
        // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so they reach
        // onClickAddSubDev only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onClickAddSubDev();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Since unbind nulls target at the end, this check is what makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mAddSubDevBtn = null;

        view2131296463.setOnClickListener(null);
        view2131296463 = null;

        this.target = null;
    }
}
