/*
 * Stand-in for the RangeBar library's (com.appyvet.rangebar) pin label formatter.
 */
package com.appyvet.rangebar;

public interface IRangeBarFormatter {

    /** Turns a pin's value into the text shown above the pin. */
    String format(String value);
}
