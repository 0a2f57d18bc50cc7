/*
 * Wraps a response and copies its request id, code and count into its own fields at construction;
 * success() passes the stored code to ResultCode.resultOk.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.constant.base.ResultCode;

import java.io.Serializable;

/**
 * 
 * @Description: 平台统一结果
 */
public abstract class PlatformApiResult<T extends BaseResponse> implements Serializable {

	protected int mRequestId;
	protected int mErrorCode;
	protected int mCount;

	/** 请求响应 */
	protected T   t;

	public abstract void createBy(T response);

	/**
	 * The response must not be null, because its fields are read directly.
	 */
	public PlatformApiResult(T t) {
		this.t = t;
		mRequestId = t.request_id;
		mErrorCode = t.code;
		mCount = t.count;
	}

	public int getRequestId() {
		return mRequestId;
	}

	public int getResponseCode() {
		return mErrorCode;
	}

	/** 根据返回的errorCode 判断是否调用成功 */
	public boolean success() {
		return ResultCode.resultOk(mErrorCode);
	}

}
