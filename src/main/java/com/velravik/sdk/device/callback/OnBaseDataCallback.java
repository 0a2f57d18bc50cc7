/*
 * Empty marker interface that the audio, video and extend data callbacks extend as a shared type.
 */
package com.velravik.sdk.device.callback;

public interface OnBaseDataCallback {

}
