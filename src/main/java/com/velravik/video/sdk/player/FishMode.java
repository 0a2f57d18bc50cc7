package com.velravik.video.sdk.player;

/**
 * @hide 鱼眼视图的模式
 */
public enum FishMode {
    /**
     * 正常模式
     */
    NORMAL,
    /**
     * 四拼模式
     */
    FOUR_SPLIT
}
