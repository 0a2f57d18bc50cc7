/*
 * Labels forwarded data as video or audio, each with an integer code.
 */
package com.velravik.video.constant;

/**
 * 边转发数据的类型
 */
public enum DataType {
    VIDEO(0),
    AUDIO(1);
    private int value;

    DataType(int value) {
        this.value = value;
    }
}
