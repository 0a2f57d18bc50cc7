/*
 * Declares the playback operations a player view delegates: starting and stopping video and audio,
 * capture, recording, and pause, seek and position queries for one UniqueId. Most take the player
 * as Object, while capture, recording and the screenshot take a VelravikPlayer.
 */
package com.velravik.player.content;

import android.graphics.Bitmap;

import com.velravik.video.sdk.player.VelravikPlayer;

/**
 * Controls of the players behind the player view.
 */
public interface DanaPlayerControl {
    void startVideo(UniqueId uniqueId, int position, Object player);

    /**
     * Takes the same arguments as stopPlaying plus needDrawBlack.
     */
    void stopVideo(UniqueId uniqueId, int position, Object player, boolean isCloseConn, boolean ignoreStopCmd, boolean needDrawBlack);

    void stopPlaying(UniqueId uniqueId, int position, Object player, boolean isCloseConn, boolean ignoreStopCmd);

    void startAudio(UniqueId uniqueId, int position, Object player);

    void capture(UniqueId uniqueId, boolean isLocalCapture, boolean isCallbackInMainThread, String savePath, VelravikPlayer player);

    void videoRecord(UniqueId uniqueId, String savePath, VelravikPlayer player);

    void stopVideoRecord(UniqueId uniqueId, VelravikPlayer player);

    Bitmap getScreenShotBitmap(VelravikPlayer player);

    void pause(UniqueId uniqueId, Object player);

    void resume(UniqueId uniqueId, Object player);

    void seekTo(UniqueId uniqueId, int msec, Object player);

    int getDuration(UniqueId uniqueId, Object player);

    int getCurrentPosition(UniqueId uniqueId, Object player);

    void release();
}
