/*
 * Holds a smart lock's hardware feature codes as a list of integers.
 */
package com.velravik.sdk.iotdevice.func.smartlock.entity;

import java.util.List;

/**
 * @hide
 */
public class SmartLockConfig {
    public List<Integer> hw_feature;
}
