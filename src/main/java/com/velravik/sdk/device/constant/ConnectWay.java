/*
 * Gives each connection kind (video, audio and command) a fixed string returned by getMagicName.
 */
package com.velravik.sdk.device.constant;

public enum ConnectWay {
    VIDEO("VIDEO_CONN"),
    AUDIO("AUDIO_CONN"),
    CMD("CMD_CONN"),
    ;

    private String magicName;

    ConnectWay(String magicName) {
        this.magicName = magicName;
    }

    public String getMagicName() {
        return magicName;
    }
}
