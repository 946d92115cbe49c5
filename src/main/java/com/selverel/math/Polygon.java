/*
 * Polygon stored as parallel x and y coordinate arrays, with polySides as the vertex count. The
 * public set methods either copy the caller's arrays or fill arrays from Vector2D points, and then
 * the private set installs them and updates the count. contains runs an even-odd crossing test,
 * and isFullyContained applies it to each vertex of another polygon.
 */
package com.selverel.math;

import android.graphics.RectF;

public class Polygon {
	double[] polyX, polyY;
	private int polySides;
    
	public Polygon(double[] xPoints, double[] yPoints) {
        set(xPoints, yPoints);
	}
	
	public Polygon(){
		
	}
	
	public Polygon(int sides){
		polySides = sides;
		polyX = new double[polySides];
		polyY = new double[polySides];
	}
	
	public Polygon(Vector2D[] points){
        set(points);
	}
	
	/**
	 * Reuses the current arrays when the vertex count matches, so the private set can install them
	 * without copying.
	 */
	public void set(Vector2D[] points){
		double[] x;
		double[] y;
		if(polyX == null || polyX.length != points.length){
			x = new double[points.length];
			y = new double[points.length];
		}else{
			x = polyX;
			y = polyY;
		}
		for(int ii=0; ii<points.length; ii++){
			x[ii] = points[ii].x;
			y[ii] = points[ii].y;
		}
		
		set(x, y, false);
	}
	
	public void set(double[] xPoints, double[] yPoints) {
        if(xPoints.length != yPoints.length){
        	throw new RuntimeException("y points must be same amount as x points");
        }
		set(xPoints, yPoints, true);
	}
	
	private void set(double[] xPoints, double[] yPoints, boolean copyValues){
		if(copyValues){
			polyX = new double[xPoints.length];
			polyY = new double[yPoints.length];
			for(int ii=0; ii<polyX.length; ii++){
				polyX[ii] = xPoints[ii];
				polyY[ii] = yPoints[ii];
			}
		}else{
			polyX = xPoints;
			polyY = yPoints;
		}
		polySides = polyX.length;
	}

    public void set(double x, double y, int ii){
    	polyX[ii] = x;
    	polyY[ii] = y;
    }
    
    public double getX(int ii){
    	return polyX[ii];
    }
    
    public double getY(int ii){
    	return polyY[ii];
    }
    
    public int getSides(){
    	return polySides;
    }
    
    /**
     * Needs at least one vertex, because vertex 0 seeds all four extremes.
     */
    public void computeBounds(RectF out){
    	double right = polyX[0];
        double left = right;
        double top = polyY[0];
        double bottom = top;
        for(int it = 0; it < polySides; it++){
        	if(right<polyX[it]){
        		right = polyX[it];
        	}
        	if(left>polyX[it]){
        		left = polyX[it];
        	}
        	if(top>polyY[it]){
        		top = polyY[it];
        	}
        	if(bottom<polyY[it]){
        		bottom = polyY[it];
        	}
        }
        out.set((float)left, (float)top, (float)right, (float)bottom);
    }
    
    public void pointAverage(Vectord2D out){
        out.zero();
        for(int it = 0; it < this.polySides; it++){
            out.add(this.polyX[it], this.polyY[it]);
        }
        out.divide(this.polySides);
    }

    /**
     * Counts the edges crossed by a horizontal ray from the point toward smaller x; an odd count
     * means the point is inside. For the square (0,0), (2,0), (2,2), (0,2) and the point (1,1),
     * only the left edge crosses, at x 0, so the result is true. The half-open test, below y at
     * one end and at or above it at the other, counts a vertex that lies on the ray once.
     */
    public boolean contains(double x, double y){
    	boolean           oddNodes      = false;
    	for (int ii=0, jj=polySides-1; ii<polySides; jj=ii++) {
    		if (((polyY[ii]<y && polyY[jj]>=y)
    				||   (polyY[jj]<y && polyY[ii]>=y))
    				&&  (polyX[ii]+(y-polyY[ii])/(polyY[jj]-polyY[ii])*(polyX[jj]-polyX[ii])<x)) {
    			oddNodes = !oddNodes; 
    		}
    	}

    	return oddNodes; 
    }
    
    /**
     * Checks only the other polygon's vertices, each one with contains.
     */
    public boolean isFullyContained(Polygon than){
    	for(int ii=0; ii<than.polyY.length; ii++){
    		if(!contains(than.polyX[ii], than.polyY[ii])){
    			return false;
    		}
    	}
    	return true;
    }
}
