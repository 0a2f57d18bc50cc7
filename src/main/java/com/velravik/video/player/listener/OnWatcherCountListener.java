/*
 * Reports a watcher count together with the ids of the watching users.
 */
package com.velravik.video.player.listener;

public interface OnWatcherCountListener {
    void onWatcherCountChange(int count, String[] userIds);
}
