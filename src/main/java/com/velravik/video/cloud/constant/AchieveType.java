package com.velravik.video.cloud.constant;

/**
 * 云存储状态更新方式
 */
public enum AchieveType {
    CACHE_ONLY,  // 只数据缓存中取数据；
    SERVER_ONLY, // 只从服务器拉取数据
    CACHE_FIRST, // 优先数据缓存中取数据，如果提取不到，再从服务器拉取数据
    SERVER_FIRST, // 优先从从服务器拉取数据，如果拉取失败，再使用数据缓存中的数据
    /**
     * Any value other than DEFAULT fixes the strategy for the caller.
     */
    DEFAULT; // 默认状态，具体策略交由使用者决定
}
