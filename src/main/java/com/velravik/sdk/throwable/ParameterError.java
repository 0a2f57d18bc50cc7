/*
 * Checked throwable with no fields or message, so its type is its only information.
 */
package com.velravik.sdk.throwable;

public class ParameterError extends Throwable {
}
