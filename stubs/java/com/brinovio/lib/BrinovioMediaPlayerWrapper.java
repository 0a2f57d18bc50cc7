/*
 * Stand-in for the Brinovio panorama render SDK's (com.brinovio.lib) media player. Plain: it plays
 * nothing, so it has no duration and its callback (kept) is never called.
 */
package com.brinovio.lib;

public class BrinovioMediaPlayerWrapper {

    public interface PlayerCallback {
        void updateProgress();

        void updateInfo();

        void requestFinish();
    }

    private PlayerCallback playerCallback;

    BrinovioMediaPlayerWrapper() {
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void seekTo(int positionMs) {
    }

    public int getDuration() {
        return 0;
    }
}
