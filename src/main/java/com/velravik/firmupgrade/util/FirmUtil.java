/*
 * Static helpers that check a firmware file on disk and build the path where it is stored. Files
 * are named romVersion_md5.pk2 inside a Rom directory. generateFirmFilePath joins that directory
 * with a name, and the directory is created on each call if it is absent. Two checks compare a
 * file's MD5 with an expected value: one through MD5Util.checkMD5, the other by computing the
 * digest and comparing it case-insensitively after confirming the file exists.
 */
package com.velravik.firmupgrade.util;

import android.os.Environment;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.MD5Util;

import java.io.File;
import java.io.IOException;

public class FirmUtil {

	private static final String SUFFIX = ".pk2";
	private static String ROM_DIR = "Rom";


	public static boolean checkIfExist(String filePath) {
		if (filePath != null) {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				return true;
			}
		}
		return false;
	}

	public static boolean checkFileMd5(String filePath, String md5) {
		File file = new File(filePath);
		boolean isRight = false;
		try {
			// An IOException is printed and the method returns false.
			isRight = MD5Util.checkMD5(md5, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isRight;
	}

	/**
	 * 检查文件是否存在，且md5值是否正确
	 *
	 * @param filePath
	 * @param md5
	 * @return true，路径正确且MD5 未改变
	 */
	public static boolean checkFileIfExistAndCorrect(String filePath, String md5) {
		boolean isRight = false;
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			String fileMD5 = MD5Util.calculateMD5(file);
			// If the computed MD5 is empty, the result stays false whatever md5 was passed.
			if (!TextUtils.isEmpty(fileMD5)) {
				isRight = fileMD5.equalsIgnoreCase(md5);
			}
		}
		return isRight;
	}

	public static String generateFirmFileDir() {
		String path = "";
		File file = null;
		// Use external storage when mounted or not removable, otherwise the app's files dir
		if ("mounted".equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {

			file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + ROM_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			file = new File(Velravik.get().getBuilder().getContext().getFilesDir()
					+ File.separator + ROM_DIR);

			if (!file.exists()) {
				file.mkdirs();
			}
		}
		path = file.getAbsolutePath();
		return path;
	}

	public static String generateFirmFilePath(String firmName) {
		return generateFirmFileDir() + File.separator + firmName;
	}

	public static String generateFirmFileName(String romVersion, String md5) {
		// For example, romVersion "1.2.0" and md5 "abc" give "1.2.0_abc.pk2".
		return romVersion + "_" + md5 + SUFFIX;
	}
}
