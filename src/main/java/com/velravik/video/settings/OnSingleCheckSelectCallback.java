/*
 * Callback reporting the tapped row's view, text and position when a single-choice row is picked.
 */
package com.velravik.video.settings;

import android.view.View;

public interface OnSingleCheckSelectCallback {
    void onSelect(View view, String item, int position);
}
