/*
 * Kinds of list content: device list, preset points or channels.
 */
package com.velravik.video.player.constant;

public enum ListContentType {
    DEVICE_LIST, PRESET_POINT, CHANNEL
}
