/*
 * Base for platform protocol requests: each one carries a command name, request id, paging values
 * and a device id. The device id comes from a static cache that all subclasses share. The first
 * construction fills that cache from PhoneUtil. setAppDid replaces the cached id, using a
 * generated unique ID when the new value is empty and otherwise saving it to preferences.
 */
package com.velravik.sdk.platform.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * 
 * @Description: 平台协议请求基类
 */
public abstract class BaseRequest {
	public String cmd;
	public int    request_id;
	public int    page;
	public int    page_size;

	public String app_did;

	/**
	 * Each subclass decides whether its fields are complete enough to send.
	 */
	public abstract boolean verifyParameters();
	/**
	 * Shared by every request, so once it is set, later constructors reuse it without calling
	 * PhoneUtil again.
	 */
	protected static  String  appDid  = null;

	BaseRequest(String cmd) {
		this(cmd, 0, 0);
	}

	public BaseRequest(String cmd, int request_id) {
		this(cmd, request_id, 0, 0);
	}

	public BaseRequest(String cmd, int page, int page_size) {
		this(cmd, 0, page, page_size);
	}

	public BaseRequest(String cmd, int request_id, int page, int page_size) {
		this.cmd = cmd;
		this.request_id = request_id;
		this.page = page;
		this.page_size = page_size;
		if (appDid == null) {
			appDid = PhoneUtil.getAppDid();
		}
		app_did = appDid;

	}

	/**
	 * Updates both this request and the shared cache, so requests built afterwards carry the same
	 * value.
	 */
	protected void setAppDid(String app_did) {
		this.app_did = app_did;
		appDid = app_did;
		// An empty or null value is replaced by a generated unique ID, and that ID is not written
		// to preferences.
		if (TextUtils.isEmpty(this.app_did)) {
			this.app_did = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
			appDid = this.app_did;
		}else {
			Context ctx = Velravik.get().getBuilder().getContext();
			if (ctx != null) {
				SharedPreferences sp = ctx.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
				// commit() writes synchronously and blocks until the preference is stored.
				sp.edit().putString("app_did",appDid).commit();
			}
		}
	}

}
