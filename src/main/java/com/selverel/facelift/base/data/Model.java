/*
 * Holds a face model: the file names of the front and side images, 30 face points, whether the
 * mouth is open, and which way the side view faces. loadJSON fills these from JSON through Gson
 * and throws unless the result passes isReady. Feature maps named facial parts to contiguous
 * ranges of the point array, and getFeaturePoints and setFeaturePoints copy those ranges out and
 * in.
 */
package com.selverel.facelift.base.data;

import com.google.gson.Gson;
import com.selverel.libs.utils.AssertUtils;
import com.selverel.math.Vector2D;
import com.selverel.math.Vector2DUtils;
import com.selverel.math.Vectord2D;

public class Model
{
	public Vector2D[] points;
	
	public String frontFile;
	public String sideFile;
	public boolean mouthOpen; 
	public FaceLifter.Side side = FaceLifter.Side.none;
	
	public Model(){
	}

	public void loadJSON( String json ){
		
		Gson gson = new Gson();
		// facePoints arrives as a flat array of doubles and is converted to vectors below.
		JSONData data =  gson.fromJson(json, JSONData.class );
		frontFile = data.frontFile;
		sideFile = data.sideFile;
		points = Vector2D.toVector2Ds( data.facePoints );
		mouthOpen = data.mouthOpen;
		side = data.getSide();
				
		
		assertReady();
	}
	
	public void assertReady(){
		if( isReady() == false ){
			throw new RuntimeException( "model not ready" );
		}
	}
	
	public boolean isReady()
	{
		// Requires both file names, a side and enough points; isPointsReady adds the stricter
		// check of at least 30 points.
		return frontFile != null && sideFile != null && side != null && points != null && points.length >= 5 && isPointsReady() ;
	}

    public boolean isPointsReady(){
        return ( points != null && points.length >= 30 && !( Vector2DUtils.averageRadius2( points ) <= 1 ) ) ;
    }

	public void allocatePoints(){
		// 30 matches the Feature table, whose last range (faceFarEdge, start 29, count 1) ends at
		// index 30.
		points = new Vector2D[30];
		Vector2DUtils.allocate( points );
	}

	void setPoints( double[] d ){

		points = Vector2D.toVector2Ds( d );

	}

    public Vector2D[] getFeaturePoints( Feature f ){
        Vector2D[] pts = new Vector2D[ f.getPointCount() ];
        Vector2DUtils.allocate( pts );

        // For example, leftBrow has start 8 and count 3, so end is 11 and points 8, 9 and 10 are
        // copied.
        int end = f.getStartIndex() + f.getPointCount();
        AssertUtils.assertOn( end <= points.length, end + " <= " + points.length );
        for( int i = f.getStartIndex(); i < end; ++i ){
            pts[i - f.getStartIndex()].set( points[i] );
        }

        return pts;
    }

    public boolean setFeaturePoints( Feature f, Vectord2D pts[] ){
        Vector2D[] original = getFeaturePoints( f );

        double diff = Vector2DUtils.getSquareDistance( original, pts );
        // Changes under this distance are ignored, and false tells the caller nothing was written.
        if( diff < 0.3  ){
            return false;
        }

        for( int i = f.start, offset = f.start,  end = f.start + f.count; i < end; ++i ){
            points[i].set( pts[i - offset] );
        }

        return true;
    }

    public enum Feature
    {
        /**
         * The ranges are contiguous and cover indices 0 to 29 exactly: 4+4+3+3+7+4+1+1+1+1+1 = 30.
         */
        leftEye( 4, 0 ),
        rightEye( 4, 4 ),
        leftBrow( 3, 8 ),
        rightBrow( 3, 11 ),
        outerMouth( 7, 14 ),
        innerMouth( 4, 21 ),
        noseTip( 1, 25 ),
        chinTip( 1, 26 ),
        mouthCorner( 1, 27 ),
        eyeCorner( 1, 28 ),
        faceFarEdge( 1, 29 ),
        ;
        

    	int count;
    	int start;
        Feature( int count, int start )
        {
            this.count = count;
            this.start = start;
        }

        public int getStartIndex()
        {
            return start;
        }

        public int getPointCount()
        {
            return count;
        }
    }

    static class JSONData
    {
    	String frontFile;
    	String sideFile;
        String sideFaceDirection;
    	boolean mouthOpen;
    	
    	double[] facePoints;
    	
    	FaceLifter.Side getSide(){
            // Any direction other than "right" or "left" gives null, which makes isReady false, so
            // loadJSON throws.
            if( sideFaceDirection.equals("right") ){
                return FaceLifter.Side.right;
            }
            else if( sideFaceDirection.equals("left") ){
                return FaceLifter.Side.left;
            }

    		return null;
    	}
        
        void proguardKeepAll() {
        }
    }

}
