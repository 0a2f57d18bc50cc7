package com.velravik.cloud.ui.widget;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/**
 * Static helpers for unit conversion and for view positions inside the content view.
 */
public class ViewUtils {


    /**
     * dp -> px
     *
     * @param dp        dp
     * @param resources resources
     * @return px
     */
    public static int dpToPx(float dp, Resources resources) {
        // Converts using the display density of the given resources.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        // The cast truncates toward zero: 1.5dp at density 1.5 is 2.25px, which becomes 2.
        return (int) px;
    }

    /**
     * 获取View相对于content View的Y坐标
     *
     * @param myView myView
     * @return 获取View相对于content View的Y坐标(到content View的TOP之间的距离)
     */
    public static int getRelativeTop(View myView) {
        // Recursively adds each ancestor's top offset until the content view. For example, a view
        // at top 10 inside a parent at top 50 inside content at top 0 gives 60.
        if (myView.getId() == android.R.id.content) return myView.getTop();
        else return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    /**
     * 获取View相对于content View的X坐标
     *
     * @param myView myView
     * @return 获取View相对于content View的X坐标(到content View的LEFT之间的距离)
     */
    public static int getRelativeLeft(View myView) {
        // Same walk as getRelativeTop, adding left offsets up to and including the content view.
        if (myView.getId() == android.R.id.content) return myView.getLeft();
        else return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }
}
