/*
 * Action and extra key for the local broadcast sent after a screenshot is taken.
 */
package com.velravik.video.sdk.constant;

/**
 * 截图完成的广播消息常量
 */
public class ScreenShotConstant {
    public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
    public static final String EXTRA_SCREEN_SHOT_FILE_PATH = "Extra_File_Path";
}
