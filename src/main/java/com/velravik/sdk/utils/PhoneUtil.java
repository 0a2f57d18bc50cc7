/*
 * Gathers device and locale facts for the SDK: an identifier with fallbacks, SIM presence and
 * operator, total RAM, CPU core count, a tablet check by physical screen size, model text and
 * language codes. The methods read system services, Build fields or files under /proc and /sys on
 * each call and keep no state of their own. getAppDid reads "app_did" from the "Velravik" shared
 * preferences of the context held by the Velravik singleton's builder, falling back to getUniqueID
 * when nothing is stored.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velravik.sdk.Velravik;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

public class PhoneUtil {
	/**
	 * Tries sources in order and returns the first non-empty one: secure ANDROID_ID joined with
	 * Build.SERIAL, then the Wi-Fi MAC address, then the telephony device id, finally an MD5 hash
	 * of many Build fields; an exception in a step only moves on to the next.
	 */
	public static String getUniqueID(Context context) {
		String uniqueID = null;
		
		// 1.通过Settings.Secure.ANDROID_ID获取
		try {
			uniqueID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
			if (!TextUtils.isEmpty(uniqueID)) {
				return uniqueID;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 2.通过WifiInfo获取,需要权限: android.Manifest.permission.ACCESS_WIFI_STATE
		try {
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			if (wifiInfo != null) {
				uniqueID = wifiInfo.getMacAddress();
				if (!TextUtils.isEmpty(uniqueID)) {
					return uniqueID;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 3.通过DeviceId获取,需要权限: android.Manifest.permission.READ_PHONE_STATE
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			uniqueID = tm.getDeviceId();
			// A device id containing a run of ten zeros is rejected along with an empty one, so
			// the lookup moves on to the hardware hash.
			if (!TextUtils.isEmpty(uniqueID) && !uniqueID.contains("0000000000")) {
				return uniqueID;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 4.使用硬件信息伪造
		String serial = "unknown";
        uniqueID = MD5Util.MD5Hash(
       		 Build.BOARD + Build.BOOTLOADER + Build.BRAND + Build.CPU_ABI + Build.CPU_ABI2 +
       		 Build.DEVICE + Build.DISPLAY + Build.FINGERPRINT + Build.HARDWARE + Build.HOST +
       		 Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.RADIO + Build.SERIAL +
       		 Build.TAGS + Build.TYPE + serial + Build.USER
        );
        return uniqueID;
	}
	
    public static boolean hasSimCard(Context context) {
        boolean result = false;
    	try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            
            int simState = telephonyManager.getSimState();
            // States at or below SIM_STATE_ABSENT count as no card; otherwise a card counts as
            // present if its serial number or subscriber id is non-empty, and any exception leaves
            // the result false.
            if (simState <= TelephonyManager.SIM_STATE_ABSENT) {
                result = false;
            } else {
            	String serialNumber = telephonyManager.getSimSerialNumber();
                String imsi = telephonyManager.getSubscriberId();
                if (TextUtils.isEmpty(serialNumber) && TextUtils.isEmpty(imsi)) {
                	result = false;
                } else {
                	result = true;
                }
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static String getSimOperatorName(Context context) {
    	String simOperatorName = "";
    	if (context != null) {
    		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    		simOperatorName = tm.getSimOperatorName();
    	}
    	return simOperatorName;
	}

	/**
	 * 获取总ram，单位为byte
	 * @return
	 */
	public static long getTotalMemory() {
		String path = "/proc/meminfo";
		long initial_memory = 0L;
		try {
			FileReader fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr);
			// Only the first line is read; its second whitespace-separated token is kilobytes,
			// e.g. "MemTotal: 3867644 kB" gives 3867644 * 1024 = 3960467456 bytes, and an
			// IOException leaves 0.
			String str = br.readLine();
			String[] arrayOfString = str.split("\\s+");
			initial_memory = Long.valueOf(arrayOfString[1]) * 1024;
			br.close();
		} catch (IOException e) {

		}

		return initial_memory;
	}

	public static int getCpuCoresNum() {
		// Counts entries named cpu0 to cpu9 and keeps the larger of that and availableProcessors,
		// e.g. 8 entries with 4 processors online gives 8; if listing fails, -1 is replaced by the
		// runtime count.
		int numCpuCores = -1;
		try {
			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File pathname) {
					// Check if filename is "cpu", followed by a single digit number
					if (Pattern.matches("cpu[0-9]", pathname.getName())) {
						return true;
					}
					return false;
				}
			}

			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());
			if (files != null) {
				numCpuCores = files.length;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		int proc = Runtime.getRuntime().availableProcessors();
		if (numCpuCores < proc) {
			numCpuCores = proc;
		}
		return numCpuCores;
	}

	/**
	 * 是否为平板
	 * @param ctx
	 * @return
	 */
	public static boolean isPad(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		float screenWidth  = display.getWidth();
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Pixels divided by dpi give inches per side, e.g. 1200 by 1920 at 240 dpi gives 5 and 8
		// inches and a diagonal near 9.43, which passes the 7-inch test.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		// 平板标准：屏幕尺寸不小于7寸
		if (screenInches >= 7.0) {
			return true;
		}
		return false;
	}

	/**
	 * 手机品牌型号
	 * @return
	 */
	public static String getModel() {
		return Build.BRAND + " " + Build.MODEL;
	}
	
	public static String getAppDid() {
		String appSavedDid;
		
		Context context = Velravik.get().getBuilder().getContext();
		if (context != null) {
			appSavedDid = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE).getString("app_did", null);
		} else {
			appSavedDid = null;
		}
		
		if (TextUtils.isEmpty(appSavedDid)) {
			return getUniqueID(Velravik.get().getBuilder().getContext());
		} else {
			return appSavedDid;
		}
	}

	public static String getCurrentLangue() {
		return Locale.getDefault().getLanguage();
	}

	public static String getAirlinkLanguage() {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry();

		// Chinese with region TW or HK maps to "EN", other Chinese to "CN", and every other
		// language to "EN", e.g. zh-CN gives "CN" and zh-TW gives "EN".
		if (language.equalsIgnoreCase("zh")) {
			if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK")) {
				return "EN";
			}
			return "CN";
		}

		return "EN";
	}

	public static String getTerminalDeviceType() {
		// Joins the API level text and release text with no separator, e.g. API 29 with release 10
		// gives "2910".
		return Build.VERSION.SDK + Build.VERSION.RELEASE;
	}
}
