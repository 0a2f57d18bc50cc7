/*
 * Static data access between firmware objects and database entity classes. Firmware state is keyed
 * by a user id resolved from the token, a device id and a firmware type. Each status row points to
 * a current and a newest firmware row, and each firmware row may point to a file row. Saving
 * writes file, then firmware, then status, reusing any existing row that a lookup finds; reading
 * walks the same links back into DevFirmwaveInfo objects. Upgrade status and its time are a
 * separate per-device record, not tied to a user.
 */
package com.velravik.firmupgrade.dao;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.firmupgrade.constant.UpgradeType;
import com.velravik.firmupgrade.db.DevFwStatusEntity;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.db.FirmwaveInfoEntity;
import com.velravik.firmupgrade.db.UpgradeEntity;
import com.velravik.firmupgrade.db.UserEntity;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirmUpgradeDao {
	
	public static final String TAG = FirmUpgradeDao.class
			.getSimpleName();
	
	/**
	 * Returns null when the token is empty, the user is unknown (uid -1) or the status query
	 * returns null. Otherwise it returns one DevFirmwaveInfo per status row, which may be an empty
	 * list. A firmware id with no matching row leaves that firmware field null.
	 */
	public static List<DevFirmwaveInfo> queryDevFirmwaveInfos(Context context,
			String token, String devId) {
		List<DevFirmwaveInfo> devInfos = null;
		if (!TextUtils.isEmpty(token)) {
			UserEntity user = new UserEntity(token);
			int uid = user.getUid(context);
			if (uid != -1) {
			List<DevFwStatusEntity> devFwStatuss = new DevFwStatusEntity()
						.queryStatusByDevId(context, uid, devId);
				if (devFwStatuss != null) {
					devInfos = new ArrayList<DevFirmwaveInfo>();
					for (DevFwStatusEntity devFwStatus : devFwStatuss) {
						DevFirmwaveInfo devFwinfo = new DevFirmwaveInfo();
						devFwinfo.setDeviceId(devId);
						devFwinfo.setUpgradeType(devFwStatus.gradeType);
						devFwinfo.setNeedUpgrade(devFwStatus.hasNewVersion);

					FirmwaveInfoEntity currentFwEntity = new FirmwaveInfoEntity()
								.queryFirmwave(context, devFwStatus.currentFwId);
						if (currentFwEntity != null) {
							FirmwaveInfo currentFwInfo = warpToFirmwaveInfo(
									context, devFwStatus.gradeType,
									currentFwEntity);
							devFwinfo.setCurrentFirmwaveInfo(currentFwInfo);
						}
					FirmwaveInfoEntity newestFwEntity = new FirmwaveInfoEntity()
								.queryFirmwave(context, devFwStatus.newestFwId);
						if (newestFwEntity != null) {
							FirmwaveInfo newestFwInfo = warpToFirmwaveInfo(
									context, devFwStatus.gradeType,
									newestFwEntity);
							devFwinfo.setNewestFirmwaveInfo(newestFwInfo);
						}

						devInfos.add(devFwinfo);
					}
				}
			}
		}
		return devInfos;
	}
	
	/**
	 * Same lookup as queryDevFirmwaveInfos but for the single row matching the device and type. It
	 * returns null in the same cases, or when no row matches.
	 */
	public static DevFirmwaveInfo queryDevFirmwaveInfoByType(
			Context context, String token, String devId, int type) {
		DevFirmwaveInfo devFwinfo = null;
		if (!TextUtils.isEmpty(token)) {
			UserEntity user = new UserEntity(token);
			int uid = user.getUid(context);
			if (uid != -1) {
				DevFwStatusEntity localDevFwStatusEntity = new DevFwStatusEntity();
				DevFwStatusEntity devFwStatus = localDevFwStatusEntity
						.queryStatusByDevIdAndType(context, uid, devId, type);
				if (devFwStatus != null) {
					devFwinfo = new DevFirmwaveInfo();
					devFwinfo.setDeviceId(devId);
					devFwinfo.setUpgradeType(devFwStatus.gradeType);
					devFwinfo.setNeedUpgrade(devFwStatus.hasNewVersion);

					FirmwaveInfoEntity currentFwEntity = new FirmwaveInfoEntity()
							.queryFirmwave(context, devFwStatus.currentFwId);
					if (currentFwEntity != null) {
						FirmwaveInfo currentFwInfo = warpToFirmwaveInfo(
								context, devFwStatus.gradeType,
								currentFwEntity);
						devFwinfo.setCurrentFirmwaveInfo(currentFwInfo);
					}
					FirmwaveInfoEntity newestFwEntity = new FirmwaveInfoEntity()
							.queryFirmwave(context, devFwStatus.newestFwId);
					if (newestFwEntity != null) {
						FirmwaveInfo newestFwInfo = warpToFirmwaveInfo(
								context, devFwStatus.gradeType,
								newestFwEntity);
						devFwinfo.setNewestFirmwaveInfo(newestFwInfo);
					}
				}
			}
		}

		return devFwinfo;
	}
	
	/**
	 * Unlike the queries, an unknown token is not an error. A user record is created and the uid
	 * is read again before anything is saved.
	 */
	public static void saveDevFirmwaveInfo(Context context, String token,
			DevFirmwaveInfo devFirmwaveInfo, boolean isDownloaded) {
		UserEntity user = new UserEntity(token);
		int uid = user.getUid(context);
		if (uid == -1) {
			user.save(context);
			uid = user.getUid(context);
		}
		String currentFirmFileId = null;
		String newestFirmFileId = null;
		// File rows are written only for downloaded firmware. Otherwise both file ids stay null
		// and are stored that way on the firmware rows.
		if (isDownloaded) {
			currentFirmFileId = saveFileInfo(context,
					devFirmwaveInfo.currentFirmwaveInfo);
			newestFirmFileId = saveFileInfo(context,
					devFirmwaveInfo.newestFirmwaveInfo);
		}

		int currentFwId = saveFirmwave(context,
				devFirmwaveInfo.currentFirmwaveInfo, currentFirmFileId);
		int newestFwId = saveFirmwave(context,
				devFirmwaveInfo.newestFirmwaveInfo, newestFirmFileId);

		DevFwStatusEntity devFwStatus = new DevFwStatusEntity();
		devFwStatus.deviceId = devFirmwaveInfo.getDeviceId();
		devFwStatus.currentFwId = currentFwId;
		devFwStatus.newestFwId = newestFwId;
		devFwStatus.uid = uid;
		devFwStatus.hasNewVersion = devFirmwaveInfo.isNeedUpgrade();
		devFwStatus.type = devFirmwaveInfo.currentFirmwaveInfo.getFwType();
		devFwStatus.gradeType = devFirmwaveInfo.getUpgradeType();

		// Whether a status row already exists for this user, device and current firmware type
		// decides between update and insert.
		DevFwStatusEntity localDevFwStatusEntity = DevFwStatusEntity
				.queryStatusByDevIdAndType(context, uid,
						devFirmwaveInfo.getDeviceId(),
						devFirmwaveInfo.getCurrentFirmwaveInfo().getFwType());

		if (localDevFwStatusEntity != null) {
			devFwStatus.update(context);
		} else {
			devFwStatus.save(context);
		}
	}
	
    /**
     * A save result of -1 is taken to mean the insert failed, and the record is updated instead,
     * so one call both creates and overwrites. The stored time is what the checker's five-minute
     * timeout compares against.
     */
    public static void updateDevUpgradeStatus(Context context, String devId, int upgradeStatus, long time) {
        UpgradeEntity upgradeEntity = new UpgradeEntity(devId, upgradeStatus, time);
        if (upgradeEntity.save(context) == -1) {
            upgradeEntity.update(context);
        }
    }
    
    /**
     * Reads the current status code for one device, each call a fresh query.
     */
    public static int getDevUpgradeStatus(Context context, String devId) {
        return new UpgradeEntity().getUpgradeState(context, devId);
    }
    
    public static Map<String, Integer> getDevsUpgradeStatus(Context context, List<String> devIds) {
        return UpgradeEntity.getDevsUpgradestates(context, devIds);
    }
    
    /**
     * Returns the time stored with the last status write; the checker subtracts it from
     * System.currentTimeMillis().
     */
    public static long getDevUpgradeTime(Context context, String devId) {
        return UpgradeEntity.getUpgradeTime(context, devId);
    }
	
	/**
	 * Passes straight through to FirmwaveFileEntity and returns its long result.
	 */
	public static long updateFirmFile(Context context, String url,
			String md5, String fileName, String filePath) {
		return FirmwaveFileEntity.updateFirmFileInfo(context, url, md5, fileName, filePath);
	}
	
	/**
	 * Here type is the upgrade route (gradeType), not the firmware kind. Path, md5 and url are
	 * filled only for VIDEO_DEV_PHONE_TO_DEV with a non-null file id and a file row found;
	 * otherwise they stay unset.
	 */
	private static FirmwaveInfo warpToFirmwaveInfo(Context context,
			int type, FirmwaveInfoEntity currentWfEntity) {
		FirmwaveInfo firmwaveInfo = new FirmwaveInfo();
		firmwaveInfo.setRomVersion(currentWfEntity.version);
		firmwaveInfo.setRomChangeLog(currentWfEntity.changeLog);
		firmwaveInfo.setFwType(currentWfEntity.type);

		// only phone-to-device upgrades keep a local firmware file
		if (type == UpgradeType.VIDEO_DEV_PHONE_TO_DEV
				&& currentWfEntity.fileId != null) {
			FirmwaveFileEntity fileEntity = new FirmwaveFileEntity()
					.queryFirmwaveFileById(context, currentWfEntity.fileId);
			if (fileEntity != null) {
				firmwaveInfo.setFilePath(fileEntity.filePath);
				firmwaveInfo.setRomMd5(fileEntity.md5);
				firmwaveInfo.setRomUrl(fileEntity.url);
			}
		}

		return firmwaveInfo;
	}
	
	/**
	 * Reuses the file row already matching url and md5. Only when none exists is a row saved with
	 * a random UUID id. The id returned is whatever the second lookup yields.
	 */
	private static String saveFileInfo(Context context, FirmwaveInfo info) {
		String fileId = FirmwaveFileEntity.getFid(
				context, info.getRomUrl(), info.getRomMd5());
		if (TextUtils.isEmpty(fileId)) {
			FirmwaveFileEntity fileEntity = new FirmwaveFileEntity();
			fileEntity.url = info.getRomUrl();
			fileEntity.md5 = info.getRomMd5();
			fileEntity.filePath = info.getFilePath();
			fileEntity.id = UUID.randomUUID().toString();

			fileEntity.save(context);
			fileId = FirmwaveFileEntity.getFid(context,
					fileEntity.url, fileEntity.md5);
		}
		return fileId;
	}
	
	/**
	 * A null info returns -1, and that value is then stored as the firmware id on the status row.
	 */
	private static int saveFirmwave(Context context,
			FirmwaveInfo firmwaveInfo, String firmFileId) {
		int firmwaveId = -1;
		if (firmwaveInfo == null) {
			return firmwaveId;
		}
        FirmwaveInfoEntity fwEntity = new FirmwaveInfoEntity();
        fwEntity.fileId = firmFileId;
        fwEntity.changeLog = firmwaveInfo.romChangeLog;
        fwEntity.version = firmwaveInfo.romVersion;
        fwEntity.type = firmwaveInfo.fwType;

		// Looks up a row matching the fields just set and inserts only when none matches, so equal
		// firmware records are shared between devices.
		firmwaveId = fwEntity.getFirmId(context);
		if (firmwaveId == -1) {
			fwEntity.save(context);
			firmwaveId = fwEntity.getFirmId(context);
		}

		return firmwaveId;
	}
	
	/**
	 * Passes straight through to the file lookup by url and md5.
	 */
	public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
		return FirmwaveFileEntity.queryFirmwaveFile(context, url, md5);
	}
}
