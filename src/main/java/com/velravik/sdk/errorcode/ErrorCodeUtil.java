/*
 * Looks up error descriptions as string resources named by a prefix plus the code, so platform
 * code 42 reads "platform_error_code_42" from the app's own package. When getIdentifier finds no
 * such resource it returns 0, and the method returns "Unknow error(42)" instead.
 */
package com.velravik.sdk.errorcode;

import android.content.Context;

public class ErrorCodeUtil {

	private static final String PLATFORM_ERROR_CODE_HEAD = "platform_error_code_";
	private static final String DEVICE_ERROR_CODE_HEAD = "device_error_code_";
	private static final String RES_TYPE = "string";
	private static final String UNKNOW_ERROR = "Unknow error";

	public static String getPlatformErrorCodeDescription(Context context, int errorCode) {
		int stringResId = context.getResources().getIdentifier(
				PLATFORM_ERROR_CODE_HEAD + errorCode, RES_TYPE, context.getPackageName());
		return stringResId != 0 ? context.getResources().getString(stringResId)
				: UNKNOW_ERROR + "(" + errorCode + ")";
	}

	public static String getDeviceErrorCodeDescription(Context context, int errorCode) {
		int stringResId = context.getResources().getIdentifier(
				DEVICE_ERROR_CODE_HEAD + errorCode, RES_TYPE, context.getPackageName());
		return stringResId != 0 ? context.getResources().getString(stringResId)
				: UNKNOW_ERROR + "(" + errorCode + ")";
	}

}
