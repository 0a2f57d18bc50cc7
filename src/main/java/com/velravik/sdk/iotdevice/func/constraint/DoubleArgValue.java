/*
 * Holds a floating-point range as min, max and step length, each with a getter and setter; nothing
 * checks that min is below max or that the step is positive.
 */
package com.velravik.sdk.iotdevice.func.constraint;

/**
 * Range of a DOUBLE argument: min, max and step.
 */
public class DoubleArgValue extends ArgValue {
    private double minVal;
    private double maxVal;
    private double stepLength;

    public double getMinVal() {
        return minVal;
    }

    public void setMinVal(double minVal) {
        this.minVal = minVal;
    }

    public double getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(double maxVal) {
        this.maxVal = maxVal;
    }

    public double getStepLength() {
        return stepLength;
    }

    public void setStepLength(double stepLength) {
        this.stepLength = stepLength;
    }

    @Override
    public String toString() {
        // The label printed is DoubleRange, not the class name.
        return "DoubleRange [minVal=" + minVal + ", maxVal=" + maxVal + ", stepLength=" + stepLength + "]";
    }
}
