/*
 * Asks the app service whether a newer build exists, at most once per interval, and hands the JSON
 * result to an UpdateManager. Both checkUpdate overloads read the last check time from
 * GlobalPrefs, store the new time, gather version, client and locale data, and subscribe to the
 * service on the Android main thread. getPackageInfo and getSystemLanguage supply the request
 * fields. The remaining helpers are small package lookups and a tap-interval test.
 */
package com.velravik.video.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.VelravikApplication;

import com.bd.update.UpdateManager;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.result.app.AppUpdateCheckResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.preference.GlobalPrefs;

import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class UpdateUtils {

	/**
	 * GlobalPrefs key holding the wall-clock millis of the last update request, shared by both
	 * checkUpdate overloads.
	 */
	private static final String lastUpdateTime = "lastUpdateTime";

	/**
	 * True only when the two times are more than 200 apart, in whatever unit the caller uses; for
	 * example 1000 and 1150 gives false, and 1000 and 1201 gives true.
	 */
	public static boolean isPressable(long last_time, long current_time) {
		if (current_time - last_time > 200) {
			return true;
		}
		return false;
	}

	/**
	 * The gap is second * 3600 * 1000 milliseconds, so second counts hours; for example 24 gives
	 * 86,400,000 ms.
	 */
	public static void checkUpdate(final UpdateManager updateManager, final Context context, int second, final boolean isClick) {
		GlobalPrefs sp =  GlobalPrefs.getPreferences(context);
		if (System.currentTimeMillis() - sp.getLong(lastUpdateTime) > second * 3600 * 1000) {
			// The time is saved before the request is sent, so a failed lookup or a request error
			// still blocks the next check until the interval passes.
			sp.putLong(lastUpdateTime, System.currentTimeMillis());
			Integer channel_code = (Integer) DataUtils.getMetaData(VelravikApplication.mContext, "channel_code", 7);
			PackageInfo packageInfo = UpdateUtils.getPackageInfo(context);
			// getPackageInfo returns null when the lookup fails; nothing is sent then, though the
			// timestamp is already updated.
			if (packageInfo != null) {
				String version_name = packageInfo.versionName;
				int version_code = packageInfo.versionCode;
				String client_id = MetaDataUtil.getClientId(VelravikApplication.get());
				int client_type = AppType.ANDROID.getNum();
				// observeOn moves the result to the main thread, so UpdateManager can show UI from
				// onNext; errors are swallowed in onError.
				Velravik.get().getAppService().checkUpdate(0, version_name, version_code, client_id, client_type, channel_code,
						getSystemLanguage(context),context.getPackageName())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<AppUpdateCheckResult>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(AppUpdateCheckResult result) {
								LogUtil.d("AppUpdate", result.getJson());
								// The parsed result is kept on the application object so other
								// code can reach it after this callback.
								VelravikApplication.get().update = updateManager.parseUpdate(result.getJson());
								updateManager.update(VelravikApplication.get().update, isClick);
							}
						});
			}
		}
	}

	/**
	 * Same flow as the overload above, but the UpdateManager is fetched from the context only when
	 * a result arrives.
	 */
	public static void checkUpdate(final Context context, int second, final boolean isClick) {
		GlobalPrefs sp = GlobalPrefs.getPreferences(context);
		if (System.currentTimeMillis() - sp.getLong(lastUpdateTime) > second * 3600 * 1000) {
			sp.putLong(lastUpdateTime, System.currentTimeMillis());
			Integer channel_code = (Integer) DataUtils.getMetaData(VelravikApplication.mContext, "channel_code", 7);
			PackageInfo packageInfo = UpdateUtils.getPackageInfo(context);
			if (packageInfo != null) {
				String version_name = packageInfo.versionName;
				int version_code = packageInfo.versionCode;
				String client_id = MetaDataUtil.getClientId(VelravikApplication.get());
				int client_type = AppType.ANDROID.getNum();
				Velravik.get().getAppService().checkUpdate(0, version_name, version_code, client_id, client_type, channel_code,
								getSystemLanguage(context),context.getPackageName())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<AppUpdateCheckResult>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(AppUpdateCheckResult result) {
								LogUtil.d("AppUpdate", result.getJson());
								final UpdateManager updateManager = UpdateManager.get(context);
								VelravikApplication.get().update = updateManager.parseUpdate(result.getJson());
								updateManager.update(VelravikApplication.get().update, isClick);
							}
						});
			}
		}
	}

	/**
	 * Maps the device locale to the tag the service expects; "zh" with country CN gives zh-Hans,
	 * any other zh country gives zh-Hant, and unlisted languages fall back to "en".
	 */
	public static String getSystemLanguage(Context ctx) {
		Locale locale = ctx.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String country = locale.getCountry();
		if (language.equalsIgnoreCase("ja"))
			return "ja";
		else if (language.equalsIgnoreCase("en"))
			return "en";
		else if (language.equalsIgnoreCase("zh"))
			return country.equalsIgnoreCase("CN") ? "zh-Hans" : "zh-Hant";
		else if (language.equalsIgnoreCase("ko"))
			return "ko";
		else if (language.equalsIgnoreCase("fr"))
			return "fr";
		else if (language.equalsIgnoreCase("es"))
			return "es";
		else if (language.equalsIgnoreCase("it"))
			return "it";
		else if (language.equalsIgnoreCase("ru"))
			return "ru";
		else if (language.equalsIgnoreCase("pl"))
			return "pl";
		else if (language.equalsIgnoreCase("de"))
			return "de";
		else if (language.equalsIgnoreCase("cs"))
			return "cs";

		return "en";
	}


	/**
	 * Returns "" when the package lookup throws NameNotFoundException.
	 */
	public static String getSourceDir(Context context){
		String sourceDir = "";
		try {
			sourceDir = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), 0).sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sourceDir;
	}

	/**
	 * Returns null when the lookup fails, so callers must check before reading version fields.
	 */
	public static PackageInfo getPackageInfo(Context context){
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}

	/**
	 * Always returns a one-element array holding 0.
	 */
	public static int[] getPatchVersions(){
		return new int[1];
	}

}
