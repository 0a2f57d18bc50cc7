package com.velravik.video.temperature.model;

/**
 * Temperature unit shown in the UI: C centigrade, F Fahrenheit.
 */
public enum Unit {
    C,
    F
}
