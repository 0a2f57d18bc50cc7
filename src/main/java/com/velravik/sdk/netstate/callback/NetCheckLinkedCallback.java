/*
 * Callback that receives a single boolean, isLinked, through checkNetLinked.
 */
package com.velravik.sdk.netstate.callback;

public interface NetCheckLinkedCallback {
    void checkNetLinked(boolean isLinked);
}
