package com.velravik.firmupgrade.db;

import android.content.Context;

/**
 * Each table class supplies its own create statement and its own insert, and the helper runs them
 * on first creation.
 */
public interface BaseTable {
    /**
     * 获取创建数据库的语句
     *
     * @return 数据库的语句
     */
    String getSQLCreateTable();

    /**
     * 保存表的数据
     *
     * @return 插入或更新的结果
     */
    long save(Context context);
}
