/*
 * Wraps one NvrChannelInfo returned by a channel query, with a getter, a setter and a toString
 * that embeds the info's own string form.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.NvrChannelInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Nvr获取通道信息
 *
 */

public class NvrGetChannelInfoResponse extends BaseCmdResponse {
  NvrChannelInfo channelInfo;

  /**
   * String concatenation prints "null" for the info when none was set, instead of throwing.
   */
  @Override public String toString() {
    return "NvrGetChannelInfoResponse{" +
        "channelInfo=" + channelInfo +
        '}';
  }

  public NvrChannelInfo getChannelInfo() {
    return channelInfo;
  }

  public void setChannelInfo(NvrChannelInfo channelInfo) {
    this.channelInfo = channelInfo;
  }
}
