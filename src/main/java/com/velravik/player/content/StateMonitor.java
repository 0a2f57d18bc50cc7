/*
 * Holds one lazily created, process-wide StateMonitor, built under a class lock on first call; its
 * Type enum names live video, audio and talkback.
 */
package com.velravik.player.content;

public class StateMonitor {
    enum Type{
        LIVE_VIDEO,
        LIVE_AUDIO,
        LIVE_TALKBACK;
    }

    private static StateMonitor mMonitor;
    private StateMonitor(){}
    public static StateMonitor getInstance(){
        if(mMonitor == null){
            synchronized (StateMonitor.class){
                if(mMonitor == null){
                    mMonitor = new StateMonitor();
                }
            }
        }
        return mMonitor;
    }
}
