/*
 * Plain model with one package-private PowerStatus field and no methods.
 */
package com.velravik.video.socket.model;

import com.velravik.sdk.platform.constant.device.PowerStatus;

public class Socket {
	/**
	 * 插座的插孔状态
	 */
	PowerStatus powerStatus;
}
