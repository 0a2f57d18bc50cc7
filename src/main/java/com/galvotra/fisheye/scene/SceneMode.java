/*
 * Enumerates the dome scene modes, each carrying a fixed integer value from 0 to 3.
 */
package com.galvotra.fisheye.scene;

public enum SceneMode {
    // 可缩放观测球
    DOME1(0),
    // 可拉压视角
    DOME2(1),
    // 正球
    DOME_HOR_NORMAL(2),
    // 360VR
    DOME_HOR_SPEC(3),
    ;
    private int mode;

    SceneMode(int mode) {
        this.mode = mode;
    }

    public int getModeValue() {
        return mode;
    }
}
