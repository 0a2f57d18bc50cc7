/*
 * Enumerates the two media kinds used here: image and recording.
 */
package com.velravik.ui;

/**
 * 类描述:媒体类型：图片、录像
 */
public enum MediaType {
    IMAGE, RECORD
}
