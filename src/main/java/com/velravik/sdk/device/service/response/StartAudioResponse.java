/*
 * Describes the audio stream parameters returned when audio starts: codec, sample rate, sample bit
 * and track. Each value is paired with a has_ flag recording whether it was supplied, since an
 * unset int reads as 0 and cannot be told apart from a real zero. Getters and setters are plain
 * field accessors, and toString prints every flag and value.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class StartAudioResponse extends BaseCmdResponse {

  /**
   * Check the has_ flag before using the value beside it; the value setters do not touch the flag,
   * so code filling this object must set both.
   */
  boolean has_audio_codec;
  int audio_codec;

  boolean has_sample_rate;
  int sample_rate;

  boolean has_sample_bit;
  int sample_bit;

  boolean has_track;
  int track;

  public boolean isHas_audio_codec() {
    return has_audio_codec;
  }

  public void setHas_audio_codec(boolean has_audio_codec) {
    this.has_audio_codec = has_audio_codec;
  }

  public int getAudio_codec() {
    return audio_codec;
  }

  public void setAudio_codec(int audio_codec) {
    this.audio_codec = audio_codec;
  }

  public boolean isHas_sample_rate() {
    return has_sample_rate;
  }

  public void setHas_sample_rate(boolean has_sample_rate) {
    this.has_sample_rate = has_sample_rate;
  }

  public int getSample_rate() {
    return sample_rate;
  }

  public void setSample_rate(int sample_rate) {
    this.sample_rate = sample_rate;
  }

  public boolean isHas_sample_bit() {
    return has_sample_bit;
  }

  public void setHas_sample_bit(boolean has_sample_bit) {
    this.has_sample_bit = has_sample_bit;
  }

  public int getSample_bit() {
    return sample_bit;
  }

  public void setSample_bit(int sample_bit) {
    this.sample_bit = sample_bit;
  }

  public boolean isHas_track() {
    return has_track;
  }

  public void setHas_track(boolean has_track) {
    this.has_track = has_track;
  }

  public int getTrack() {
    return track;
  }

  public void setTrack(int track) {
    this.track = track;
  }

  /**
   * Prints all eight fields in declaration order, so an absent value shows as its flag false next
   * to 0.
   */
  @Override public String toString() {
    return "StartAudioResponse{" +
        "has_audio_codec=" + has_audio_codec +
        ", audio_codec=" + audio_codec +
        ", has_sample_rate=" + has_sample_rate +
        ", sample_rate=" + sample_rate +
        ", has_sample_bit=" + has_sample_bit +
        ", sample_bit=" + sample_bit +
        ", has_track=" + has_track +
        ", track=" + track +
        '}';
  }
}
