/*
 * Response for deleting NVR channels; channels is a public array, without accessors.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Nvr删除通道
 *
 */

public class NvrDelChannelResponse extends BaseCmdResponse {
  public int[] channels;
}
