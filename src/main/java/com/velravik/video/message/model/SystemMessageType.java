package com.velravik.video.message.model;

/**
 * Kinds of device-sharing system messages.
 */
public enum SystemMessageType {
    /** Someone shares a device with me (can be accepted or refused). */
    OTHER_SHARE_DEVICE_TO_ME,
    /** The owner stopped sharing a device with me. */
    OTHER_CANCEL_SHARE_TO_ME,
    /** Someone accepted my share. */
    OTHER_ACCEPT_MY_SHARE,
    /** Someone refused my share. */
    OTHER_REJECT_MY_SHARE,
    /** A share that had been accepted was cancelled. */
    OTHER_ACCEPT_THEN_CANCEL
}
