/*
 * Keeps one shared instance that caches a device cloud token and a user cloud token, both tied to
 * the ID of the logged-in user. Each getter decides under its own lock whether to return the
 * cached token or fetch a new one: a token for the same user that expires more than 10 seconds
 * from now is reused, a switched user clears both caches, and the very first call always fetches.
 * A fetch stores the first token from the service's list into the cache only when the returned
 * Observable emits, and an empty list becomes an error.
 */
package com.velravik.sdk.cloud.token;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 获取cloud token
 */

public class VelravikCloudToken {

	private static VelravikCloudToken util = null;
	public static synchronized VelravikCloudToken newInstance() {
		if (util == null) {
			util = new VelravikCloudToken();
		}
		return util;
	}

	/**
	 * 设备cloud token缓存
	 */
	private static UserCloudToken cacheDeviceCloudToken;
	/**
	 * 用户cloud token缓存
	 */
	private static UserCloudToken cacheUserCloudToken;
	/**
	 * 当前用户ID
	 */
	private static String cacheUserID;
	/**
	 * The two locks let device and user lookups run independently, yet both read and write the
	 * static cacheUserID and clear each other's cache.
	 */
	private Object devCloudTokenLock = new Object();
	private Object userCloudTokenLock = new Object();


	private VelravikCloudToken(){
	}

	/**
	 * 获取设备cloud token，切换登录账号时需清除当前持有的token
	 */
	public Observable<UserCloudToken> getDeviceCloudToken(){
		// The lock covers only the choice of Observable; the cache write inside flatMap happens
		// later, when it emits, so concurrent callers may each trigger a fetch.
		synchronized (devCloudTokenLock) {
			// Requires a logged-in user, as getUserId is called on the result without a null
			// check.
			User user = UserCache.getCache().getUser();
			if (cacheUserID == null){
				cacheUserID = user.getUserId();
				return doUserDeviceCloudToken();
			}

			if(TextUtils.equals(cacheUserID, user.getUserId())){
				if (cacheDeviceCloudToken != null){
					// 现在时间+10秒大于被缓存的token超时时间，就重新申请
					boolean cacheTokenIsAvailable = (System.currentTimeMillis() / 1000 + 10) < cacheDeviceCloudToken.getCloudExpireTime();
					// Expiry is compared in seconds: at now = 1000 s a token expiring at 1011 is
					// reused, while one expiring at 1010 is fetched again.
					if (!cacheTokenIsAvailable){
						// 已过期或即将过期，重新申请cloud token
						return doUserDeviceCloudToken();
					}
					// 在超时时间范围内，使用当前cache的token
					return Observable.just(cacheDeviceCloudToken);
				}else {
					return doUserDeviceCloudToken();
				}
			}

			// Reached only when the stored user ID differs from the current one.
			cacheUserID = user.getUserId();
			// 账号已切换，丢弃上一个账号的token
			cacheDeviceCloudToken = null;
			cacheUserCloudToken = null;
			return doUserDeviceCloudToken();
		}
	}

	private Observable<UserCloudToken> doUserDeviceCloudToken(){
		return Velravik.get().getCloudService().getUserDeviceCloudToken(0)
				.flatMap(new Func1<GetUserDeviceCloudTokenResult, Observable<UserCloudToken>>() {
					@Override
					public Observable<UserCloudToken> call(GetUserDeviceCloudTokenResult listResult) {
						List<UserCloudToken> list = listResult.getUserCloudTokenList();
						if (list != null && list.size() > 0) {
							cacheDeviceCloudToken = list.get(0);
							return Observable.just(cacheDeviceCloudToken);
						} else {
							return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
						}
					}
				});
	}


	/**
	 * 获取用户cloud token，切换登录账号时需清除当前持有的token
	 * @throws Exception
	 */
	public Observable<UserCloudToken> getUserCloudToken() throws Exception {
		synchronized (userCloudTokenLock) {
			User user = UserCache.getCache().getUser();
			if (cacheUserID == null){
				cacheUserID = user.getUserId();
				return doUserCloudToken();
			}

			if(TextUtils.equals(cacheUserID, user.getUserId())){
				if (cacheUserCloudToken != null){
					// 现在时间+10秒大于被缓存的token超时时间，就重新申请
					boolean cacheTokenIsAvailable = (System.currentTimeMillis() / 1000 + 10) < cacheUserCloudToken.getCloudExpireTime();
					if (!cacheTokenIsAvailable){
						// 已过期或即将过期，重新申请cloud token
						return doUserCloudToken();
					}
					// 在超时时间范围内，使用当前cache的token
					return Observable.just(cacheUserCloudToken);
				}else {
					return doUserCloudToken();
				}
			}
			cacheUserID = user.getUserId();
			// 账号已切换，丢弃上一个账号的token
			cacheDeviceCloudToken = null;
			cacheUserCloudToken = null;
			return doUserCloudToken();

		}
	}

	private Observable<UserCloudToken> doUserCloudToken() throws Exception {
		return Velravik.get().getCloudService().getUserCloudToken(1)
				.flatMap(new Func1<GetUserCloudTokenResult, Observable<UserCloudToken>>() {
					@Override
					public Observable<UserCloudToken> call(GetUserCloudTokenResult listResult) {
						List<UserCloudToken> list = listResult.getUserCloudTokenList();
						if (list != null && list.size() > 0) {
							cacheUserCloudToken = list.get(0);
							return Observable.just(cacheUserCloudToken);
						} else {
							return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
						}
					}
				});
	}
}
