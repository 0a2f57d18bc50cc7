/*
 * Response for adding NVR channels; the channels array is public, without accessors.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Nvr添加通道
 *
 */

public class NvrAddChannelResponse extends BaseCmdResponse {
  public int[] channels;

}
