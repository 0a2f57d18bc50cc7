/*
 * Two-way mapping for one Java field type: the value to store, the value read from a cursor or
 * text, and the SQL type.
 */
package com.velravik.sdk.database.xutils.converter;

import android.database.Cursor;

import com.velravik.sdk.database.xutils.sqlite.ColumnDbType;

/**
 * 数据库字段类型 与 java类型转换类
 */
public interface ColumnConverter<T> {
    Object fieldValue2ColumnValue(T fieldValue);

    T getFieldValue(Cursor cursor, int index);

    T getFieldValue(String fieldStringValue);

    ColumnDbType getColumnDbType();
}
