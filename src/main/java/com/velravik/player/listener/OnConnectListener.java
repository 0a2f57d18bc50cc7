/*
 * Callbacks reporting a reconnect retry or timeout, with a retry count.
 */
package com.velravik.player.listener;

/**
 * 监听重连状态
 */
public interface OnConnectListener {
    void onRetry(int retryTimes);
    void onTimeout(int retryTimes);
}
