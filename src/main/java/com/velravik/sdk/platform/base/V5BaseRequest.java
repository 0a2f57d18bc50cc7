/*
 * Concrete request base whose parameter check always passes, and which records its creation time
 * in a private field.
 */
package com.velravik.sdk.platform.base;

/**
 * 
 * <pre>
 * 平台协议请求基类
 * </pre>
 */
public class V5BaseRequest extends BaseRequest {

	public V5BaseRequest(String cmd) {
		this(cmd, 0);
	}
	
	public V5BaseRequest(String cmd, int request_id) {
		this(cmd, request_id, 0, 0);
	}
	
	public V5BaseRequest(String cmd, int page, int page_size) {
		this(cmd, 0, page, page_size);
	}
	
	public V5BaseRequest(String cmd,int request_id, int page, int page_size) {

		super(cmd, request_id, page, page_size);
	}
	
	@Override
	public boolean verifyParameters() {
		
		// No fields are checked, so every instance is reported as valid.
		return true;
	}
	
	/** 时间 */
	private long dana_time=System.currentTimeMillis();
}
