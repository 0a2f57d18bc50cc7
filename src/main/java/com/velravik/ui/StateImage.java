package com.velravik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that shows a state of a connection step; the state is the level of its (level-list)
 * drawable.
 */
public class StateImage extends ImageView {

    public StateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        // Used directly as the drawable level. A level that no item covers leaves a level-list
        // drawable empty.
        setImageLevel(state);
    }
}
