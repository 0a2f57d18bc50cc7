/*
 * Serializable base for platform responses, holding the result code, the id of the request it
 * answers, and a count.
 */
package com.velravik.sdk.platform.base;

import java.io.Serializable;

/**
 * 
 * @Description: 平台协议响应基类
 * @FileName: BaseResponse.java
 */
public class BaseResponse implements Serializable {

	protected int code;

	protected int request_id;

	protected int count;

	public int getCode() {
		return code;
	}

	/** 该方法目前不可用，始终返回 null */
	public <T extends BaseRequest> Class<T> getRelateRequestClass() {
		return null;
	}
}
