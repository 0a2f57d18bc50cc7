/*
 * Door and window pairing states that controlMakePairState sends as START = 1 and STOP = 2;
 * getMakePairState returns null for any other value.
 */
package com.velravik.sdk.iotdevice.func.hub;

/**
 * 门窗配对状态
 */
public enum MakePairState {
    START(1), STOP(2);

    private int state;

    MakePairState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static MakePairState getMakePairState(int state) {
        return state == START.state ? START : state == STOP.state ? STOP : null;
    }
}
