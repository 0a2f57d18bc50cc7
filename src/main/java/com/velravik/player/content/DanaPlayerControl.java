package com.velravik.player.content;

/**
 * Empty marker interface.
 */
public interface DanaPlayerControl {
}
