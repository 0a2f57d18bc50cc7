/*
 * Defines the three kinds of refresh a list update can be tagged with.
 */
package com.velravik.video.message.model;

public enum  RefreshType {
    SET_DATA,
    PULL_TO_REFRESH,
    LOAD_MORE
}
