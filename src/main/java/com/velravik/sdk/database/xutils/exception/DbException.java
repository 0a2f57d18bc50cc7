/*
 * Checked exception for the database layer, built from either a message or a wrapped cause.
 */
package com.velravik.sdk.database.xutils.exception;

public class DbException extends Exception {
    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
