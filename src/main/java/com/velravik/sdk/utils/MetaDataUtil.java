/*
 * Reads configuration values that the host app declares as meta-data in its manifest, plus two
 * values from ConfigParseHelper, and logs each result before returning it. Each public getter
 * delegates to one of three private readers. getMetaData turns any stored value into text,
 * getMetaDataInt reads an int, and getMetaDataString reads only a real String entry. Each reader
 * asks the PackageManager for this package's ApplicationInfo with GET_META_DATA on every call, so
 * nothing is cached and the getters need no call order.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;

public class MetaDataUtil {

	private static final String TAG = MetaDataUtil.class.getSimpleName();

	/**
	 * app key
	 */
	private static final String APP_KEY = "app_key";

	/**
	 * channel code
	 */
	private static final String CHANNEL_CODE = "channel_code";

	/**
	 * api type
	 */
	private static final String API_TYPE = "api_type";
	
	/**
	 * bugly id
	 */
	private static final String BUGLY_ID = "bugly_id";
	
	/**
	 * local should cache
	 */
	private static final String LOCAL_STORAGE = "local_storage";
	
	/**
	 * storage path
	 */
	private static final String STORAGE_PATH = "storage_path";
	
	/**
	 * login slogan id
	 */
	private static final String LOGIN_SLOGAN = "login_slogan";

	/**
	 * login welcom id
	 */
	private static final String LOGIN_WELCOM = "login_welcom";
	
	/**
	 * about email id
	 */
	private static final String ABOUT_EMAIL = "about_email";
	
	/**
	 * new about
	 */
	private static final String NEW_ABOUT = "new_about";
	
	/**
	 * splash company
	 */
	private static final String SPLASH_COMPANY = "splash_company";
	
	/**
	 * splash logo
	 */
	private static final String SPLASH_LOGO = "splash_logo";
	
	/**
	 * client id
	 */
	private static final String CLIENT_ID = "client_id";

	/**
	 * exit customize app string
	 */
	private static final String EXIT_APP = "exit_customize_app";
	
	/**
	 * core code
	 */
	private static final String CORE_CODE = "core_code";


	/**
	 * huawei auth appid
	 */
	private static final String HUAWEI_AUTH_APPID = "com.huawei.hms.client.appid";

	/**
	 * Goes through getMetaData, so a boolean or number entry comes back as text (true becomes
	 * "true"), and a missing key yields the text "null".
	 */
	public static final String getLocalStorage(Context context) {
		String storagePath = getMetaData(context, LOCAL_STORAGE);
		
		LogUtil.d(TAG, "storagePath :" + storagePath); 
		return storagePath;
		
	}
	
	public static final String getStoragePath(Context context) {
		String storagePath = getMetaData(context, STORAGE_PATH);
		
		LogUtil.d(TAG, "storagePath :" + storagePath); 
		return storagePath;
		
	}
	
	/**
	 * Like the other int getters, returns -1 when the context is null or the package lookup fails,
	 * and 0 when the key is absent or not stored as an int, so callers must treat both as unset.
	 */
	public static final int getLoginSlogan(Context context) {
		int loginSlogan = getMetaDataInt(context, LOGIN_SLOGAN);
		
		LogUtil.d(TAG, "loginSlogan :" + loginSlogan); 
		return loginSlogan;
		
	}
	
	public static int getLoginWel(Context context) {
		
		int loginWelcom = getMetaDataInt(context, LOGIN_WELCOM);
		LogUtil.d(TAG, "loginWelcom :" + loginWelcom);
		return loginWelcom;
	}

	/**
	 * Uses getMetaDataString, so unlike the getters built on getMetaData this returns null, not
	 * "null", when the key is missing or holds a non-string value.
	 */
	public static String getEmailString(Context context) {
		String aboutEmail = getMetaDataString(context, ABOUT_EMAIL);
		
		LogUtil.d(TAG, "aboutEmail :" + aboutEmail); 
		return aboutEmail;
	}

	public static int getAboutString(Context context) {
		int newAbout = getMetaDataInt(context, NEW_ABOUT);
		
		LogUtil.d(TAG, "newAbout :" + newAbout); 
		return newAbout;
	}

	public static int getSplashCompanyImg(Context context) {
		int splashCompany = getMetaDataInt(context, SPLASH_COMPANY);
		
		LogUtil.d(TAG, "splashCompany :" + splashCompany); 
		return splashCompany;
	}
	
	public static int getSplashLogo(Context context) {
		int splashLogo = getMetaDataInt(context, SPLASH_LOGO);
		
		LogUtil.d(TAG, "splashLogo :" + splashLogo); 
		return splashLogo;
	}

	/**
	 * Starts from "" so a DanaConfigVerifyError leaves the caller with an empty id instead of an
	 * exception; the error is only printed.
	 */
	public static String getClientId(Context context) {
		String clientId = "";
		try {
			clientId = ConfigParseHelper.getInstance().getClientId(context);
		} catch (DanaConfigVerifyError danaConfigVerifyError) {
			danaConfigVerifyError.printStackTrace();
		}

		LogUtil.d(TAG, "ClientId :" + clientId);
		return clientId;
	}

	public static int getExitString(Context context) {
		int coreCode = getMetaDataInt(context, EXIT_APP);

		LogUtil.d(TAG, "Core code : " + coreCode);

		return coreCode;
	}

	public static String getAppKey(Context context) {
		String appKey = getMetaData(context, APP_KEY);

		LogUtil.d(TAG, "AppKey :" + appKey);

		return appKey;
	}
	
	public static String getChannelCode(Context context) {
		String channelCode = getMetaData(context, CHANNEL_CODE);
		
		LogUtil.d(TAG, "Channel code :" + channelCode);
		return channelCode;
	}

	public static int getApiType(Context context) {
		// The text is parsed as a decimal int; when the key is missing getMetaData yields "null"
		// or "", and Integer.parseInt then throws NumberFormatException, which is not caught here.
		int apiType = Integer.parseInt(getMetaData(context, API_TYPE));
		
		LogUtil.d(TAG, "Api type :" + apiType);
		return apiType;
	}
	
	public static String getBuglyId(Context context) {
		String buglyId = getMetaData(context, BUGLY_ID);
		
		LogUtil.d(TAG, "Bugly id : " + buglyId);
		return buglyId;
	}
	
	public static String getCoreCode(Context context) {
		// Unlike getClientId, the fallback here is null, so after a DanaConfigVerifyError callers
		// receive null rather than an empty string.
		String coreCode = null;
		try {
			coreCode = ConfigParseHelper.getInstance().getCoreCode(context);
		} catch (DanaConfigVerifyError danaConfigVerifyError) {
			danaConfigVerifyError.printStackTrace();
		}

		LogUtil.d(TAG, "Core code : " + coreCode);

		return coreCode;
	}

	private static String getMetaData(Context context, String key) {

		if(context == null) return "";

		PackageManager packageManager = context.getPackageManager();

		LogUtil.d(TAG, "PackageName : " + context.getPackageName());

		try {
			ApplicationInfo appInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if(appInfo == null) return "";
			final Bundle metaData = appInfo.metaData;
			
			if (metaData != null) {
				
				// String.valueOf receives an Object here, so a missing key produces the text
				// "null", while a null context, null ApplicationInfo or absent bundle produce "".
				return String.valueOf(metaData.get(key));
				
			}
		} catch (PackageManager.NameNotFoundException e) {

			LogUtil.d(TAG, "NameNotFoundException : " + key);
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取华为互联认证AppId，用于华为互联
	 * @param context
	 * @return
	 */
	public static String getHuaweiAuthAppid(Context context) {

		// The entry is read as an int and its decimal text is returned only when it equals one
		// fixed id; any other value, including -1 or 0 from a failed or missing read, gives the
		// fixed name string.
		int appid = getMetaDataInt(context, HUAWEI_AUTH_APPID);
		LogUtil.d(TAG, "HuaweiAuthAppid : " + appid);
		if (appid == 10174645) {
			return String.valueOf(appid);
		}
		
		return "HuaweiSmartHome";
	}

	private static int getMetaDataInt(Context context, String key) {

		if(context == null) return -1;

		PackageManager packageManager = context.getPackageManager();

		LogUtil.d(TAG, "PackageName : " + context.getPackageName());

		try {
			ApplicationInfo appInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if(appInfo == null) return -1;
			final Bundle metaData = appInfo.metaData;
			if (metaData != null) {
				// Bundle.getInt returns 0 for a missing key or a value of another type, so 0 means
				// absent while -1 means the context or package info was unavailable.
				return metaData.getInt(key);
			}
		} catch (PackageManager.NameNotFoundException e) {

			LogUtil.d(TAG, "NameNotFoundException : " + key);
			e.printStackTrace();
		}
		return -1;
	}

	private static String getMetaDataString(Context context, String key) {

		if(context == null) return "";

		PackageManager packageManager = context.getPackageManager();

		LogUtil.d(TAG, "PackageName : " + context.getPackageName());

		try {
			ApplicationInfo appInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if(appInfo == null) return "";
			final Bundle metaData = appInfo.metaData;
			if (metaData != null) {
				// Bundle.getString returns null when the key is absent or not a String, so an
				// entry holding a number yields null here even though getMetaData would return its
				// text.
				return metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {

			LogUtil.d(TAG, "NameNotFoundException : " + key);
			e.printStackTrace();
		}
		return "";
	}

}
