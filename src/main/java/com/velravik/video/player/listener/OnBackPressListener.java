/*
 * Callback for back navigation that passes a result code and an Intent.
 */
package com.velravik.video.player.listener;

import android.content.Intent;

public interface OnBackPressListener {

    void onBackPress(int resultCode, Intent data);

}
