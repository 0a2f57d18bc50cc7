/*
 * Base for module services; all subclasses share one UserCache, taken when the class is loaded.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.cache.UserCache;

/**
 * 
 * @Description:module服务类
 * @FileName: ModuleService.java
 */
public abstract class ModuleService {

	protected static UserCache mCache = UserCache.getCache();

	public ModuleService() {

	}
}
