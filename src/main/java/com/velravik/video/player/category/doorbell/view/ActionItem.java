/*
 * Pairs a title with a drawable that is loaded from its resource id once, in the constructor; both
 * fields are final, and TitlePopup reads them when it builds a row.
 */
package com.velravik.video.player.category.doorbell.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One entry of a TitlePopup: icon and text.
 */
public class ActionItem {

    public final Drawable mDrawable;
    public final CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(drawableId);
    }
}
