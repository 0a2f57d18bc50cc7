/*
 * Unchecked exception for an unsupported product. It offers the usual RuntimeException
 * constructors, so it takes an optional message and cause and callers need not declare it.
 */
package com.velravik.video.mainpage.util;

public class UnSupportProductException extends RuntimeException{

    public UnSupportProductException() {
    }

    public UnSupportProductException(String detailMessage) {
        super(detailMessage);
    }

    public UnSupportProductException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UnSupportProductException(Throwable throwable) {
        super(throwable);
    }
}
