/*
 * Base for version-4 requests that add the enterprise code from the SDK builder and, when an API
 * type is configured, that type's number as app_core.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;

/**
 * 
 * <pre>
 * 平台协议请求基类
 * </pre>
 */
public abstract class V4BaseRequest extends BaseRequest {


	public V4BaseRequest(String cmd) {
		this(cmd, 0);
	}

	public V4BaseRequest(String cmd, int request_id) {
		this(cmd,request_id,0,0);
	}

	public V4BaseRequest(String cmd, int page, int page_size) {
		this(cmd,0,page,page_size);
	}

	public V4BaseRequest(String cmd,int request_id, int page, int page_size) {

		super(cmd,request_id,page,page_size);
		ApiType apiType = Velravik.get().getBuilder().getApiType();
		// Without an API type, app_core keeps its default of 0.
		if (apiType != null) {
			this.app_core = apiType.getNum();
		}
	}

	/** 集团code */
	public String core_code = Velravik.get().getBuilder().getEnterpriseCode();
	/** 渠道包ID */
	public int    app_core;

}
