/*
 * Holds the metadata parsed from the header of a cloud video segment's index: format version,
 * audio and video codecs, file level, start time and duration, with plain getters and setters and
 * a toString that prints every field.
 */
package com.velravik.sdk.cloud.entity;

import com.velravik.sdk.device.constant.DataCode;

import java.io.Serializable;

/**
 * video分段的元信息 实体类
 */

public class CloudIndexEntity implements Serializable {

	/**
	 * Filled from a signed header byte, so a stored byte above 127 reads back as a negative
	 * number.
	 */
	int file_version;
	DataCode audio_codec;
	DataCode video_codec;
	int file_level;
	long start_time;
	/**
	 * Read as a little-endian 32-bit value from header bytes 12 to 15.
	 */
	int duration;

	public int getFile_version() {
		return file_version;
	}

	public void setFile_version(int file_version) {
		this.file_version = file_version;
	}

	public DataCode getAudio_codec() {
		return audio_codec;
	}

	public void setAudio_codec(DataCode audio_codec) {
		this.audio_codec = audio_codec;
	}

	public DataCode getVideo_codec() {
		return video_codec;
	}

	public void setVideo_codec(DataCode video_codec) {
		this.video_codec = video_codec;
	}

	public int getFile_level() {
		return file_level;
	}

	public void setFile_level(int file_level) {
		this.file_level = file_level;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public String toString() {
		return "CloudIndexEntity{" +
				"file_version=" + file_version +
				", audio_codec=" + audio_codec +
				", video_codec=" + video_codec +
				", file_level=" + file_level +
				", start_time=" + start_time +
				", duration=" + duration +
				'}';
	}
}
