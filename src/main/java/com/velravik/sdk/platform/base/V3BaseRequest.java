/*
 * Base for version-3 requests that build a session key at construction from the cached user's
 * account name and password.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MD5Util;

/**
 * 
 * @Description: 平台请求V3基类
 */
public abstract class V3BaseRequest extends BaseRequest {


	public V3BaseRequest(String cmd) {

		this(cmd, 0);
	}

	public V3BaseRequest(String cmd, int request_id) {

		this(cmd,request_id,0,0);
	}

	public V3BaseRequest(String cmd, int page, int page_size) {

		this(cmd,0,page,page_size);
	}


	public V3BaseRequest(String cmd,int request_id, int page, int page_size) {
		super(cmd,request_id,page,page_size);
		UserCache mCache = UserCache.getCache();
		// Instance field initializers run right after super(), so dana_time is already set when
		// the key is computed, and the empty default of session_key is overwritten here.
		this.session_key = createSessionKey(mCache.getUser().getAccountName(), mCache.getUser().getPassword());
	}

	public String session_key = "";
	public long   dana_time   = System.currentTimeMillis();

	/** 生成session key */
	protected String createSessionKey(String mUsername, String password) {

		// Command, request id, time and password are joined as text before hashing.
		String SignatureKey = MD5Util.MD5Hash(cmd + request_id + dana_time + password);

		// The result is the account name, the hash and the API type number, separated by single
		// spaces.
		return mUsername + " " + SignatureKey + " " + Velravik.get().getBuilder().getApiType().getNum();
	}
}
