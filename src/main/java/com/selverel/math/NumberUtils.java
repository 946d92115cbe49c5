/*
 * Static numeric helpers: finiteness tests, a clamp and a copy of part of an int array into a
 * float array.
 */
package com.selverel.math;

public class NumberUtils {

    public static final double GOLDEN_RATIO = 1.618033988749895;
    
    public static boolean isFinite(float f){
    	return !Float.isInfinite(f) && !Float.isNaN(f);
    }
    
    public static boolean isFinite(double f){
    	return !Double.isInfinite(f) && !Double.isNaN(f);
    }

    // bounds are given upper first, then lower.
    public static double clamp(double v, double upper, double lower) {
        // Returns max(min(v, upper), lower), so clamp(5, 3, 0) gives 3 and clamp(-2, 3, 0) gives
        // 0. A NaN v fails both comparisons and comes back as NaN.
        if (!(v > upper)) upper = v;
        if (!(upper < lower)) lower = upper;
        return lower;
    }
    public static float[] convertIntToFloat(int[] array, int start, int len) {
        float[] out = new float[len];
        for (int ii = 0; ii < len; ii++) {
            out[ii] = array[ii + start];
        }
        return out;
    }
}
