package com.velravik.player.listener;

/**
 * 供调用者使用
 */
public interface OnScreenSelectListener {

}
