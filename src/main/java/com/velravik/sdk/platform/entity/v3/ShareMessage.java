package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/**
 * Content of a device-share push message; PushMsg keeps it as it came, nothing reads its fields.
 */
public class ShareMessage implements Serializable {
    /**
     * Fixed so that serialised instances stay readable as long as the class does not change.
     */
    private static final long serialVersionUID = 1L;
}
