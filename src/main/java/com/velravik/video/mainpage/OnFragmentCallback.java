/*
 * Declares one callback that hands over an action string and an arbitrary data object.
 */
package com.velravik.video.mainpage;

public interface OnFragmentCallback {
    void communicate(String action, Object data);
}
