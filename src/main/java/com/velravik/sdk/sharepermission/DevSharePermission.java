/*
 * Holds one shared-permission entry and converts lists of these entries to and from JSON arrays
 * with Gson. Gson fills the public snake_case fields by name, so JSON keys must match them
 * exactly, and a missing key leaves 0. The two parse methods differ in one way: product defaults
 * with a non-zero type are forced open. getNewObj gives callers a copy they can change without
 * touching the entry it was copied from.
 */
package com.velravik.sdk.sharepermission;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class DevSharePermission {
	/**
	 * Compared against SharePermission values, e.g. 10006 for cloud recording.
	 */
	public int permission_value;
	public int type;
	public int status;//0:close; 1:open;
	public long update_time;//权限开启时间


	public int getPermissionValue() {
		return permission_value;
	}

	public void setPermissionValue(int permissionValue) {
		this.permission_value = permissionValue;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getUpdateTime() {
		return update_time;
	}

	public void setUpdateTime(long updateTime) {
		this.update_time = updateTime;
	}

	/**
	 * 解析已分享的权限
	 */
	public static List<DevSharePermission> parseOneDevPermissionFromJsonStr(String jsonStr){
		List<DevSharePermission> permissionList;
		Gson gs = new Gson();
		permissionList = new ArrayList<DevSharePermission>();
		// Any parse failure, including input that is not a JSON array, makes the method return
		// null, while "[]" returns an empty list.
		try {
			JsonArray devPermissionJson = new JsonParser().parse(jsonStr).getAsJsonArray();
			if(devPermissionJson != null) {
				for (JsonElement element : devPermissionJson) {
					DevSharePermission devPermission = gs.fromJson(element, DevSharePermission.class);
					if (devPermission == null) {
						continue;
					} else {
						permissionList.add(devPermission);
					}
				}
			}
		} catch (Exception e) {
			permissionList = null;
		}

		return permissionList;
	}

	/**
	 * 解析中产品默认的权限
	 */
	public static List<DevSharePermission> parseProductPermissionFromJsonStr(String jsonStr){
		List<DevSharePermission> permissionList;
		Gson gs = new Gson();
		permissionList = new ArrayList<DevSharePermission>();
		try {
			JsonArray devPermissionJson = new JsonParser().parse(jsonStr).getAsJsonArray();
			if(devPermissionJson != null) {
				for (JsonElement element : devPermissionJson) {
					DevSharePermission devPermission = gs.fromJson(element, DevSharePermission.class);
					if (devPermission == null) {
						continue;
					} else {
						// Example: {"permission_value":10002,"type":1,"status":0} is added with
						// status 1, while a type of 0 keeps the status read from JSON.
						if(devPermission.getType() != 0){
							devPermission.setStatus(1);
						}

						permissionList.add(devPermission);
					}
				}
			}
		} catch (Exception e) {
			permissionList = null;
		}

		return permissionList;
	}

	/**
	 *  将permissionList转成Json字符串,列表为空时返回空字符串
	 */
	public static String convertToJsonStr(List<DevSharePermission> permissionList){
		// A null list also yields "" rather than "null".
		String jsonStr = "";
		if(permissionList != null && permissionList.size() > 0){
			Gson gs = new Gson();
			jsonStr = gs.toJson(permissionList);
		}

		return jsonStr;
	}

	/**
	 * Copies all four fields, so DevicePermissionManager can overwrite status and time on the copy
	 * while the product cache keeps its own values.
	 */
	public DevSharePermission getNewObj(){
		DevSharePermission item = new DevSharePermission();

		item.setPermissionValue(this.getPermissionValue());
		item.setStatus(this.getStatus());
		item.setType(this.getType());
		item.setUpdateTime(this.getUpdateTime());

		return item;
	}
}
