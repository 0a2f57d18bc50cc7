package com.velravik.sdk.database.xutils.sqlite;

/**
 * SQLite storage class of a column.
 */
public enum ColumnDbType {
    /**
     * These names are written verbatim as the column types in CREATE TABLE.
     */
    INTEGER, REAL, TEXT, BLOB
}
