/*
 * Models a temperature range laid out on a dial. The constructor lists every value from min to max
 * in step increments and spreads them evenly over a 270-degree arc that starts at 45 degrees. It
 * also keeps lookup maps in both directions between value and angle. Equality and hashing use only
 * current, min, max and step, never the derived arrays or maps.
 */
package com.velravik.video.temperature.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Temp implements Serializable {
    private static final long serialVersionUID = 0;
    /**
     * Integer division makes this exactly 45; with TOTAL_DEGREE of 270 the arc ends at 315.
     */
    public static final float BASE_DEGREE = 180 / 4;
    public static final float TOTAL_DEGREE = 180e0f * 3 / 2;

    public static final float FAHRENHEIT_STEP = 1;

    private Temp fTemp;

    public float current, min, max, step;
    public float[] tempValues;
    public float degreeStep;
    public float[] angleDegrees;

    public Map<Float, Float> tempValue2AngleDegree;
    public Map<Float, Float> angleDegree2TempValue;

    public Temp() {
    }

    public Temp(float current, float min, float max, float step) {
        this.current = current;
        this.min = min;
        this.max = max;
        this.step = step;

        // The count is truncated: min 16, max 30 and step 1 give 15 values, 16 to 30, and a degree
        // step of 270 / 14, about 19.29. At least two values are needed for the degree step to be
        // finite.
        int count = (int) ((max - min) / step + 1);
        tempValues = new float[count];
        for (int i = 0; i < count; i++) {//初始化温度值
            tempValues[i] = i * step + min;
        }
        degreeStep = TOTAL_DEGREE / (count - 1);
        angleDegrees = new float[count];

        for (int i = 0; i < tempValues.length; i++) {//角度值
            angleDegrees[i] = degreeStep * i + BASE_DEGREE;
        }

        // Insertion order keeps iteration in ascending value order. Keys are exact floats, so a
        // lookup must use a value computed the same way, as i * step + min or degreeStep * i +
        // BASE_DEGREE.
        tempValue2AngleDegree = new LinkedHashMap<>();
        angleDegree2TempValue = new LinkedHashMap<>();
        for (int i = 0; i < tempValues.length; i++) {
            tempValue2AngleDegree.put(tempValues[i], degreeStep * i + BASE_DEGREE);
            angleDegree2TempValue.put(degreeStep * i + BASE_DEGREE, tempValues[i]);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Temp temp = (Temp) o;

        return Float.compare(temp.current, current) == 0
                && Float.compare(temp.min, min) == 0
                && Float.compare(temp.max, max) == 0
                && Float.compare(temp.step, step) == 0;
    }

    @Override
    public int hashCode() {
        // Zero of either sign compares equal to +0.0f, so both hash as 0.
        int result = current != +0.0f ? Float.floatToIntBits(current) : 0;
        result = 31 * result + (min != +0.0f ? Float.floatToIntBits(min) : 0);
        result = 31 * result + (max != +0.0f ? Float.floatToIntBits(max) : 0);
        result = 31 * result + (step != +0.0f ? Float.floatToIntBits(step) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Temp{" +
                "current=" + current +
                ", min=" + min +
                ", max=" + max +
                ", step=" + step +
                '}';
    }
}
