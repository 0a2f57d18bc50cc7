/*
 * Two constants for an on or off state.
 */
package com.velravik.video.temperature.model;

public enum Switch {
    //开关
    ON,
    OFF,
}
