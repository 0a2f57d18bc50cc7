/*
 * Plain data holder for a switch product setting; the count is not checked, so any int is
 * accepted.
 */
package com.velravik.sdk.iotdevice.func.smartswitch.entity;

public class SwitchProductConfig {
    // 智能开关的开关数量
    public int switch_number;
}
