/*
 * Callbacks for entering the history view with a boolean flag, and for item clicks.
 */
package com.velravik.video.player.listener;

public interface OnEnterPlayingPageListener {

    void onEnterHistory(boolean isLoadworkProblem);

    void onItemClick(int position);

}
