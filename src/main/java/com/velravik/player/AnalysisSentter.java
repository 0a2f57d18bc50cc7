/*
 * Turns playback state changes into local broadcasts with action ACTION_VIDEO_TIME, delivered
 * through LocalBroadcastManager to receivers in the same app process. reportVideoState picks a
 * source family from the runtime class of the UniqueId and a phase from the MediaState, then calls
 * the matching report method. DeviceId, MultiChannelNumber and ChannelNumber count as live,
 * CloudId as cloud, and SdId as SD card. Each report method builds a fresh Intent carrying an int
 * type code and a string tag.
 */
package com.velravik.player;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;

public class AnalysisSentter {

	private static final String EXTRA_TAG = "tag";
	private static final String EXTRA_CATEGORY = "category";
	public static final String ACTION_VIDEO_TIME = "Video_Time_Analytics";
	private static final String EXTRA_TYPE = "type";
	
	/**
	 * Type codes come in threes per source, for start, playing and stop: live uses 0, 1 and 2;
	 * cloud uses 3, 4 and 5; SD uses 6, 7 and 8.
	 */
	private static final int TYPE_CLOUD_VIDEO_PLAYING= 4;
	private static final int TYPE_CLOUD_VIDEO_START= 3;
	private static final int TYPE_CLOUD_VIDEO_STOP= 5;
	private static final int TYPE_LIVE_VIDEO_PLAYING= 1;
	private static final int TYPE_LIVE_VIDEO_START= 0;
	private static final int TYPE_LIVE_VIDEO_STOP= 2;
	private static final int TYPE_SD_VIDEO_PLAYING = 7;
	private static final int TYPE_SD_VIDEO_START = 6;
	private static final int TYPE_SD_VIDEO_STOP = 8;
	
	/**
	 * MediaState values and UniqueId classes not tested here send nothing, and a null id fails
	 * every instanceof test, so it sends nothing either.
	 */
	public static void reportVideoState(Context context, UniqueId id, MediaState state) {
		if (state == MediaState.STARTED) {
			if (id instanceof UniqueId.DeviceId 
					|| id instanceof UniqueId.MultiChannelNumber
					|| id instanceof UniqueId.ChannelNumber) reportStartLiveVideo(context, id.toString());
			else if (id instanceof UniqueId.CloudId) reportStartCloudVideo(context, id.toString());
			else if (id instanceof UniqueId.SdId) reportStartSdCardVideo(context, id.toString());
		} else if (state == MediaState.STOPPED) {
			if (id instanceof UniqueId.DeviceId 
					|| id instanceof UniqueId.MultiChannelNumber
					|| id instanceof UniqueId.ChannelNumber) reportLiveStop(context, id.toString());
			else if (id instanceof UniqueId.CloudId) reportCloudVideoStop(context, id.toString());
			else if (id instanceof UniqueId.SdId) reportSdVideoStop(context, id.toString());
		} else if (state == MediaState.RUNNING) {
			// RUNNING maps to the playing codes, which are sent by the methods named Loaded.
			if (id instanceof UniqueId.DeviceId 
					|| id instanceof UniqueId.MultiChannelNumber
					|| id instanceof UniqueId.ChannelNumber) reportLiveVideoLoaded(context, id.toString());
			else if (id instanceof UniqueId.CloudId) reportCloudVideoLoaded(context, id.toString());
			else if (id instanceof UniqueId.SdId) reportSdVideoLoaded(context, id.toString());
		}
	}
	
	public static void reportStartLiveVideo(Context context, String tag) {
		// Receivers must read EXTRA_TYPE as an int and EXTRA_TAG as a String; when called from
		// reportVideoState, the tag is the id's toString().
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_LIVE_VIDEO_START);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static void reportStartCloudVideo(Context context, String tag) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_CLOUD_VIDEO_START);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static void reportStartSdCardVideo(Context context, String tag) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_SD_VIDEO_START);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	/**
	 * Despite the parameter name, this method carries the same tag string as the other report
	 * methods, under EXTRA_TAG.
	 */
	public static void reportLiveStop(Context context, String devId) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_LIVE_VIDEO_STOP);
		it.putExtra(EXTRA_TAG, devId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static void reportCloudVideoStop(Context context, String tag) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_CLOUD_VIDEO_STOP);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static void reportSdVideoStop(Context context, String tag) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_SD_VIDEO_STOP);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static void reportLiveVideoLoaded(Context context, String tag) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_LIVE_VIDEO_PLAYING);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static void reportSdVideoLoaded(Context context, String tag) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_SD_VIDEO_PLAYING);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static void reportCloudVideoLoaded(Context context, String tag) {
		Intent it = new Intent(ACTION_VIDEO_TIME);
		it.putExtra(EXTRA_TYPE, TYPE_CLOUD_VIDEO_PLAYING);
		it.putExtra(EXTRA_TAG, tag);
		LocalBroadcastManager.getInstance(context).sendBroadcast(it);
	}
	
	public static final String ACTION_OTHER_TIME = "Other_Time_Analytics";
}
