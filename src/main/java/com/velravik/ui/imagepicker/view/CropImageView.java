package com.velravik.ui.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the crop step; its style is the shape of the crop box.
 */
public class CropImageView extends ImageView {

    /**
     * RECTANGLE is the only style and the picker's default.
     */
    public enum Style {
        RECTANGLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
