/*
 * Reply to starting talk-back, carrying the audio codec as a DataCode value; toString prints that
 * value, or null when it was never set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class StartTalkBackResponse extends BaseCmdResponse {
  DataCode audio_codec;

  public DataCode getAudio_codec() {
    return audio_codec;
  }

  public void setAudio_codec(DataCode audio_codec) {
    this.audio_codec = audio_codec;
  }

  @Override public String toString() {
    return "StartTalkBackResponse{" +
        "audio_codec=" + audio_codec +
        '}';
  }
}
