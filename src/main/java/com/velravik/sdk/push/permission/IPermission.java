package com.velravik.sdk.push.permission;

/**
 * A single check of whether push delivery is allowed right now.
 */
public interface IPermission {
    boolean isPushable();
}
