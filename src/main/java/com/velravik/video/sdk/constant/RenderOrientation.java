/*
 * Video layout: the whole view or one of four quadrants.
 */
package com.velravik.video.sdk.constant;

/**
 * 当前视频布局模式
 */
public enum RenderOrientation {
    FULL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
