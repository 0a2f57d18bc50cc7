/*
 * Holds an integer range as longs: min, max and step length. The class has setters but no getters,
 * so toString, labelled IntRange, is its only way to show the values.
 */
package com.velravik.sdk.iotdevice.func.constraint;

/**
 * Range of an INT argument: min, max and step.
 */
public class IntArgValue extends ArgValue {
    private long minVal;
    private long maxVal;
    private long stepLength;

    public void setMinVal(long minVal) {
        this.minVal = minVal;
    }

    public void setMaxVal(long maxVal) {
        this.maxVal = maxVal;
    }

    public void setStepLength(long stepLength) {
        this.stepLength = stepLength;
    }

    @Override
    public String toString() {
        return "IntRange [minVal=" + minVal + ", maxVal=" + maxVal + ", stepLength=" + stepLength + "]";
    }
}
