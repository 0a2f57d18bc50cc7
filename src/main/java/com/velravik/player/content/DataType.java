/*
 * Kinds of content a DataSource is labelled with through setDataType.
 */
package com.velravik.player.content;

public enum DataType {
    Device(0),
    Channel(1),
    MultiChannel(2),
    Cloud(3),
    Sd(4),
    Local(5);

    private int value;

    private DataType(int value) {
    }

}
