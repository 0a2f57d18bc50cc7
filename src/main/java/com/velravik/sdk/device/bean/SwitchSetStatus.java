/*
 * Per-switch state: has_ flags paired with the switch_status and power ints, with no accessors.
 */
package com.velravik.sdk.device.bean;

public class SwitchSetStatus {
    boolean has_switch_status;
    int switch_status;
    boolean has_power;
    int power;
}
