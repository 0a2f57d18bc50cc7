/*
 * Answers, for a device shared with the current user, whether each SharePermission is open and
 * since when. Every check handles ownership first: a device for which DeviceHelper.isMyDevice is
 * true is allowed (time 0), and a null device is denied (time = current time). Otherwise the
 * device's given permissions are searched by permission value, and status 1 means open. Talk and
 * live control default to allowed when the given list is null or empty, while every other boolean
 * check defaults to denied.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.Iterator;
import java.util.List;

public class DeviceSharePermissionHelper {
	//是否已开通：设备对讲	
	public static boolean isGivenTalkPermission(Device device){
		// Unlike the other checks, this one starts as true. An empty or null granted list allows
		// talk, and a null device is denied.
		boolean result = true;

		if (device == null) {
			return false;
		} else if (DeviceHelper.isMyDevice(device)) {
			return result;
		}

		// Once the list has entries, a missing talk entry denies, e.g. a list holding only 10004
		// gives false.
		List<DevSharePermission> permissions = device.getGivenPermissions();

		if (permissions != null && permissions.size() > 0) {
			boolean isFoundedTalkPermission = false;
			Iterator<DevSharePermission> iter = permissions.iterator();
			DevSharePermission permission;

			while(iter.hasNext()){
				permission = iter.next();
				if(permission.getPermissionValue() == SharePermission.LIVE_TALK.getValue()){
					result = permission.getStatus() == 1 ? true : false;
					isFoundedTalkPermission = true;
					break;
				}
			}
			if(!isFoundedTalkPermission){
				result = false;
			}
		}

		return result;
	}

	//是否已开通：云录像观看
	public static boolean isGivenCloudWatchPermission(String devId){
		// Looks the device up in DeviceCache, so an unknown devId is denied like a null device.
		return isGivenCloudWatchPermission(DeviceCache.getInstance().getDevice(devId));
	}

	public static boolean isGivenCloudWatchPermission(Device device){
		boolean result = false;

		if(device == null){
			return false;
		} else if (DeviceHelper.isMyDevice(device)) {
			return true;
		}

		List<DevSharePermission> permissions = device.getGivenPermissions();

		if (permissions != null && permissions.size() > 0) {
			boolean isFoundedCloudWatchPermission = false;
			Iterator<DevSharePermission> iter = permissions.iterator();
			DevSharePermission permission;

			// The first entry with the matching value decides: if it is closed, the result is
			// false even when a later entry with the same value is open.
			while(iter.hasNext()){
				permission = iter.next();
				if(permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()){
					result = permission.getStatus() == 1 ? true : false;
					isFoundedCloudWatchPermission = true;
					break;
				}
			}
			if(!isFoundedCloudWatchPermission){
				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * 获取云存储观看权限开启的时间。设备为空时返回当前时间，设备拥有者返回0，未找到已开启的权限返回-1
	 */
	public static long getCloudWatchPermissionTime(Device device){
		long result = -1;

		if(device == null){
            result = System.currentTimeMillis();
		} else if (DeviceHelper.isMyDevice(device)) {//设备的拥有者不受权限限制
			result = 0;
		} else {
			List<DevSharePermission> permissions = device.getGivenPermissions();
			if (permissions != null && permissions.size() > 0) {
				Iterator<DevSharePermission> iter = permissions.iterator();
				DevSharePermission permission;

				while (iter.hasNext()) {
					permission = iter.next();
					// The status test is part of the match, so closed entries are skipped and a
					// later open entry with the same value still supplies its time, e.g. [10006
					// closed at T1, 10006 open at T2] gives T2.
					if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue() &&
							(permission.getStatus() == 1)) {
						result = permission.getUpdateTime();
						break;
					}
				}
			}
		}

		return result;
	}

	//是否已开通：SD卡录像回放	
	public static boolean isGivenSDCloudWatchPermission(String devId){
		return isGivenSDCloudWatchPermission(DeviceCache.getInstance().getDevice(devId));
	}

	/**
	 * Checks the SD_CARD_RECORD entry (10007), with the same first-match rule as the cloud check.
	 */
	public static boolean isGivenSDCloudWatchPermission(Device device){		
		boolean result = false;
		
		if(device == null){
			return false;
		} else if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		
		List<DevSharePermission> permissions = device.getGivenPermissions();
		
		if (permissions != null && permissions.size() > 0) {
			boolean isFoundedCloudWatchPermission = false;
			Iterator<DevSharePermission> iter = permissions.iterator();			
			DevSharePermission permission;
			
			while(iter.hasNext()){
				permission = iter.next();
				if(permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()){
					result = permission.getStatus() == 1 ? true : false;
					isFoundedCloudWatchPermission = true;
					break;
				}
			}
			if(!isFoundedCloudWatchPermission){
				result = false;
			}
		} else {
			result = false;
		}
		
		return result;
	}

	/**
	 * Returns 0 for an owner, the current time for a null device, and -1 when there is no open
	 * SD_CARD_RECORD entry; otherwise it returns the update time of the first open one.
	 */
	public static long  getSDCloudWatchPermissionTime(Device device){

		long result = -1;

		if(device == null){
			result = System.currentTimeMillis();
		} else if (DeviceHelper.isMyDevice(device)) {//设备的拥有者不受权限限制
			result = 0;
		} else {
			List<DevSharePermission> permissions = device.getGivenPermissions();
			if (permissions != null && permissions.size() > 0) {
				Iterator<DevSharePermission> iter = permissions.iterator();
				DevSharePermission permission;

				while (iter.hasNext()) {
					permission = iter.next();
					if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()&&(permission.getStatus() == 1)) {
						result = permission.getUpdateTime();
						break;
					}
				}
			}
		}

		return result;
	}


	//是否已开通：直播控制
	public static boolean isGivenLiveControlPermission(Device device){
		// Like the talk check, this starts as true: a null or empty given list allows live
		// control, while a non-empty list without a LIVE_CONTROL entry denies it.
		boolean result = true;

		if (device == null) {
			return false;
		} else if (DeviceHelper.isMyDevice(device)) {
			return true;
		}

		List<DevSharePermission> permissions = device.getGivenPermissions();
		if (permissions != null && permissions.size() > 0) {
			boolean isFoundedLiveControlPermission = false;
			Iterator<DevSharePermission> iter = permissions.iterator();
			DevSharePermission permission;

			while(iter.hasNext()){
				permission = iter.next();
				if(permission.getPermissionValue() == SharePermission.LIVE_CONTROL.getValue()){
					result = permission.getStatus() == 1 ? true : false;
					isFoundedLiveControlPermission = true;
					break;
				}
			}
			if(!isFoundedLiveControlPermission){
				result = false;
			}
		}

		return result;
	}
	
	//是否已开通：推送报警信息	
	public static boolean isGivenAlarmPushPermission(Device device){		
		boolean result = false;
		
		if(device == null){
			return false;
		} else if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		
		List<DevSharePermission> permissions = device.getGivenPermissions();
		if (permissions != null && permissions.size() > 0) {
			boolean isFoundedLiveControlPermission = false;
			Iterator<DevSharePermission> iter = permissions.iterator();			
			DevSharePermission permission;
			
			while(iter.hasNext()){
				permission = iter.next();
				if(permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()){
					// Any status other than 1 counts as closed.
					result = permission.getStatus() == 1 ? true : false;
					isFoundedLiveControlPermission = true;
					break;
				}
			}
			if(!isFoundedLiveControlPermission){
				result = false;
			}
		} else {
			result = false;
		}
		
		return result;
	}

	/**
	 * 获取推送报警信息权限开启的时间。设备为空时返回当前时间，设备拥有者返回0，未找到已开启的权限返回-1
	 */
	public static long getAlarmPushPermissionTime(Device device){
		long result = -1;
		if(device == null){
            result = System.currentTimeMillis();
        } else if (DeviceHelper.isMyDevice(device)) {
			result = 0;
		} else {
			List<DevSharePermission> permissions = device.getGivenPermissions();
			if (permissions != null && permissions.size() > 0) {
				Iterator<DevSharePermission> iter = permissions.iterator();
				DevSharePermission permission;

				while (iter.hasNext()) {
					permission = iter.next();
					if (permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue() &&
							(permission.getStatus() == 1)) {
						// An entry parsed without update_time returns 0 here, the same value an
						// owner gets.
						result = permission.getUpdateTime();
						break;
					}
				}
			}
		}

		return result;
	}

	//是否已开通：设置功能	
	public static boolean isGivenSettingsPermission(String devId){
		// An unknown devId is denied, because the cache lookup yields null.
		return isGivenSettingsPermission(DeviceCache.getInstance().getDevice(devId));
	}

	public static boolean isGivenSettingsPermission(Device device){		
		boolean result = false;
		
		if(device == null){
			return false;
		} else if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		
		List<DevSharePermission> permissions = device.getGivenPermissions();
		if (permissions != null && permissions.size() > 0) {
			boolean isFoundedLiveControlPermission = false;
			Iterator<DevSharePermission> iter = permissions.iterator();			
			DevSharePermission permission;
			
			while(iter.hasNext()){
				permission = iter.next();
				// Checks the DEV_SETTINGS entry (10005).
				if(permission.getPermissionValue() == SharePermission.DEV_SETTINGS.getValue()){
					result = permission.getStatus() == 1 ? true : false;
					isFoundedLiveControlPermission = true;
					break;
				}
			}
			if(!isFoundedLiveControlPermission){
				result = false;
			}
		} else {
			result = false;
		}
		
		return result;
	}
	
	//是否已开通：车库门控制
	public static boolean isGivenGarageControlPermission(Device device){
		boolean result = false;

		if(device == null){
			return false;
		} else if (DeviceHelper.isMyDevice(device)) {
			return true;
		}

		List<DevSharePermission> permissions = device.getGivenPermissions();
		if (permissions != null && permissions.size() > 0) {
			boolean isFoundedLiveControlPermission = false;
			Iterator<DevSharePermission> iter = permissions.iterator();
			DevSharePermission permission;

			while(iter.hasNext()){
				permission = iter.next();
				// Checks the GARAGE_CONTROL entry (10008), and a null or empty list denies it.
				if(permission.getPermissionValue() == SharePermission.GARAGE_CONTROL.getValue()){
					result = permission.getStatus() == 1 ? true : false;
					isFoundedLiveControlPermission = true;
					break;
				}
			}
			if(!isFoundedLiveControlPermission){
				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}
}
