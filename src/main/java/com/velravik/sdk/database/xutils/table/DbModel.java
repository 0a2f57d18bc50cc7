package com.velravik.sdk.database.xutils.table;

import java.util.HashMap;

/**
 * One result row, by column name.
 */
public class DbModel {
    private final HashMap<String, String> dataMap = new HashMap<String, String>();

    /**
     * A repeated column name keeps the last value.
     */
    public void add(String columnName, String value) {
        dataMap.put(columnName, value);
    }

    /**
     * A NULL or missing column reads as 0.
     */
    public int getInt(String columnName) {
        String value = dataMap.get(columnName);
        // A value that is not numeric throws NumberFormatException here.
        return value == null ? 0 : Integer.valueOf(value);
    }
}
