/*
 * Static helpers over arrays of the float Vector2D and double Vectord2D types: nearest-point
 * search, in-place scaling, filling arrays with new instances, mean squared distance from an
 * averaged center, and summed pairwise squared distance. The mixed-type overloads go through
 * Vectord2D.dis2(Vector2D), so the double type does that arithmetic.
 */
package com.selverel.math;

import com.selverel.libs.utils.AssertUtils;

public class Vector2DUtils {
    /**
     * Linear scan that keeps the index of the smallest squared distance. Strict < keeps the first
     * of equal distances, and an empty array, or one with no distance below Float.MAX_VALUE,
     * returns -1.
     */
    public static int closestTo(Vector2D dstVec, Vector2D[] srcVecs) {
        int id = -1;
        float bestDis2 = Float.MAX_VALUE;
        for(int i = 0; i < srcVecs.length; i++) {
            float dis2 = srcVecs[i].dis2(dstVec);
            if(dis2 < bestDis2) { bestDis2=dis2; id=i; }
        }
        return id;
    }

    public static int closestTo(Vectord2D dstVec, Vectord2D[] srcVecs) {
        int id = -1;
        double bestDis2 = Double.MAX_VALUE;
        for(int i = 0; i < srcVecs.length; i++) {
            double dis2 = srcVecs[i].dis2(dstVec);
            if(dis2 < bestDis2) { bestDis2=dis2; id=i; }
        }
        return id;
    }

    public static int closestTo(Vector2D dstVec, Vectord2D[] srcVecs) {
        int id = -1;
        double bestDis2 = Double.MAX_VALUE;
        for(int i = 0; i < srcVecs.length; i++) {
            double dis2 = srcVecs[i].dis2(dstVec);
            if(dis2 < bestDis2) { bestDis2=dis2; id=i; }
        }
        return id;
    }

    public static void scale(Vector2D[] vecs, float scale) {
        for(Vector2D v : vecs) v.scale(scale);
    }

    public static void scale(Vectord2D[] vecs, double scale) {
        for(Vectord2D v : vecs) v.scale(scale);
    }

    /**
     * Overwrites every slot with a new vector, so an array made with new Vector2D[n] can be passed
     * to scale or set without null elements.
     */
    public static void allocate(Vector2D[] v2ds) {
        for(int i = 0; i < v2ds.length; i++) v2ds[i] = new Vector2D();
    }

    public static void allocate(Vectord2D[] v2ds) {
        for(int i = 0; i < v2ds.length; i++) v2ds[i] = new Vectord2D();
    }

    /**
     * Sums the points into a fresh center and divides by the count, then returns the mean of
     * center.dis2 over all points; no square root is taken.
     */
    public static float averageRadius2(Vector2D[] points) {
        Vector2D center = new Vector2D();
        center.set(0,0);
        for(int i = 0; i < points.length; i++) center.add(points[i]);
        center.divide(points.length);
        float sum = 0;
        for(int i = 0; i < points.length; i++) sum += center.dis2(points[i]);
        return sum/points.length;
    }

    /**
     * Sums over index pairs rather than nearest matches: element i of a goes with element i of b,
     * and empty arrays give 0.
     */
    public static double getSquareDistance(Vector2D[] a, Vector2D[] b) {
        AssertUtils.assertOn(a.length == b.length, "a & b must be same length");
        double total = 0;
        for(int i=0; i < a.length; i++) total += a[i].dis2(b[i]);
        return total;
    }

    public static double getSquareDistance(Vectord2D[] a, Vectord2D[] b) {
        AssertUtils.assertOn(a.length == b.length, "a & b must be same length");
        double total = 0;
        for(int i=0; i < a.length; i++) total += a[i].dis2(b[i]);
        return total;
    }

    public static double getSquareDistance(Vector2D[] a, Vectord2D[] b) {
        AssertUtils.assertOn(a.length == b.length, "a & b must be same length");
        double total = 0;
        for(int i=0; i < a.length; i++) total += b[i].dis2(a[i]);
        return total;
    }

    /**
     * Swaps the arguments so the Vector2D[], Vectord2D[] overload does the work; squared distance
     * is symmetric, so the sum is the same.
     */
    public static double getSquareDistance(Vectord2D[] a, Vector2D[] b) {
        return getSquareDistance(b, a);
    }
}
