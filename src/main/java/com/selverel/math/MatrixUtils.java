/*
 * Reads rotation, scale and raw entries from an android.graphics.Matrix by mapping unit points and
 * vectors through it. Every method works in shared static scratch buffers, and only the uses of f
 * are synchronized.
 */
package com.selverel.math;

import android.graphics.Matrix;

public class MatrixUtils {
	private static Vector2D v1 = new Vector2D(), v2 = new Vector2D();
	private static float[] f = new float[9];
	private static float[] pf = new float[2];
	/**
	 * Maps the unit x vector without translation and takes atan2, so a 90 degree rotation gives
	 * (0, 1) and returns pi/2, or 90.
	 */
	public static float getAngle(Matrix m, boolean degrees){
		v1.set(1, 0);
		mapVector(m, v1);
		double angle = Math.atan2(v1.y, v1.x);
		if(degrees) angle = 180 * angle/Math.PI;
		return (float)angle;
	}
	
	/**
	 * Distance between the mapped origin and the mapped (1, 0); translation cancels out, so a
	 * scale of 2 returns 2.
	 */
	public static float getScaleX(Matrix m){
		v1.set(0, 0);
		v2.set(1, 0);
		mapPoint(m, v1);
		mapPoint(m, v2);
        v1.sub(v2);
        return v1.length();
	}
	
	public static float getScaleY(Matrix m){
		v1.set(0, 0);
		v2.set(0, 1);
		mapPoint(m, v1);
		mapPoint(m, v2);
        v1.sub(v2);
        return v1.length();
	}
	
	public static float getValue(Matrix m, int value){
		synchronized(f){
			m.getValues(f);
			return f[value];
		}
	}
	public static void mapPoint(Matrix m, Vector2D point){
		pf[0] = point.x;
		pf[1] = point.y;
		m.mapPoints(pf);
		point.x = pf[0];
		point.y = pf[1];
	}
	
	public static void mapVector(Matrix m, Vector2D vector){
		pf[0] = vector.x;
		pf[1] = vector.y;
		m.mapVectors(pf);
		vector.x = pf[0];
		vector.y = pf[1];
	}
	
	public static boolean isValid(Matrix matrix){
		boolean out = false;
		synchronized(f){
			matrix.getValues(f);
			for(int ii = 0; ii<f.length;ii++){
				if(!NumberUtils.isFinite(f[ii])){
					return out;
				}
			}
			out = true;
			return out;
		}
	}
}
