/*
 * Maps scene codes 0 to 2 to constants, where 0 leaves any scene. getMode and getSceneMode convert
 * in each direction, and the scene-mode result classes decode device values through getSceneMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum SceneMode {
    /**
     * 退出模式
     */
    EXIT_SCENE(0),
    /**
     * 节能模式
     */
    ENERGY_CONSERVATION(1),
    /**
     * 离家模式
     */
    LEAVE_HOME(2);
    private int mode;

    SceneMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
    public static SceneMode getSceneMode(int mode){
        // Returns null for a code outside 0 to 2.
        return mode == EXIT_SCENE.mode ? EXIT_SCENE : mode == ENERGY_CONSERVATION.mode ? ENERGY_CONSERVATION : mode == LEAVE_HOME.mode ? LEAVE_HOME : null;
    }
}
