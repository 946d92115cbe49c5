/*
 * Wraps one image and a native face-lift state for a face model. The constructor allocates the
 * native state and an output bitmap of the same size, then pushes the model's face points to
 * native code. Effect values and face points live on the native side, and process either copies
 * the original into the output or runs native setup and processing. destroy frees the native state
 * and recycles both bitmaps; finalize calls it as a fallback.
 */
package com.selverel.facelift.base.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selverel.math.MFRect;
import com.selverel.math.Vector2D;

/**
 * FaceLifter represents one image, the model that points are related to
 * and a side. 
 * 
 * Facelifter interfaces directly to the native library containing the actual
 * implementation of the algorithm. 
 */
public class FaceLifter {
    Bitmap original;
    Bitmap output; 
    Model model;
    /**
     * Native handle from jniAllocate; 0 means freed, which isDestroyed and destroy both check.
     */
    long nativeState;
    Side side;
    /**
     * Set whenever points are pushed to native code, so the next process with effects runs
     * jniSetup again.
     */
    boolean needsSetup = true;
    
    static {
    	// Runs once when the class loads, before any instance calls into native code.
    	jniRegister();
    }

    public FaceLifter( Model model, Bitmap b, Side s ){
        original = b;
        // Output is always ARGB_8888 and matches the original's width and height, since native
        // processing writes into it.
        output = Bitmap.createBitmap( original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888 );
        this.model = model;
        nativeState = jniAllocate();
        
        side = s;
        
        if( side == null ){
            side = Side.none;
        }

        syncWithModelPoints();
    }

    public long getNativeState() {
        return nativeState;
    }

    private static native void jniTestMod( Bitmap b );
    private static native long jniAllocate();
    private static native void jniRegister();
    private native void jniSetup( Bitmap b, int side  );
    private native void jniProcess( Bitmap b );
    private native void jniSetEffect( int effect, float value );
    private native void jniCopyFrom( long ptr);
    private native float jniGetEffect( int effect );
    private native int jniGetTotalEffects();
    private native float jniGetFacePointX( int index );
    private native float jniGetFacePointY( int index );
    private native void jniSetFacePoint( int index, float x, float y );
    private native void jniGuessPoints( float x, float y, float w, float h );
    private native void jniDestroy();
    
    static void destroyBitmap( Bitmap b )
    {
    	if( b != null ) b.recycle();
    } 

    static void destroyBitmap( Bitmap... b )
    {
    	for( int i = 0; i < b.length; ++i )
    	{
    		destroyBitmap( b[i] );
    	}
    } 
    
    void destroy()
    {
    	// The check makes repeated calls, including the one from finalize, free the native state
    	// only once.
    	if( nativeState != 0 )
    	{
    		jniDestroy();
    		nativeState = 0;
    	}
    	
    	destroyBitmap( original, output );
    	output = null;
    	original = null;
    }
    
    public boolean isDestroyed() 
    {
    	// Also true when the original bitmap was recycled elsewhere, even though the native state
    	// is still allocated.
    	return nativeState == 0 || ( original != null && original.isRecycled() ) ;
    }
    
    @Override
    public void finalize()
    {
    	destroy();
    }

    public Bitmap getBefore(){
        return original;
    }

    public Bitmap getAfter(){
        return output;
    }

    public void drawBrowFilling( float[] pts, int left, int right )
    {

    }

    public void syncWithModelPoints(){
        // A model without points gets 30 default points first, so the loop below always has points
        // to push.
        if( model.points == null ){
            model.allocatePoints();
        }

        for( int i = 0; i < model.points.length; ++i ){
            setFacePoint( i, model.points[i] );
        }

        needsSetup = true;
    }

    public void updateModelPoints(){

        for( int i = 0; i< model.points.length; ++i ){
            getFacePoint( i, model.points[i] );
        }
    }

    public void setFacePoint( int i, Vector2D v ){
        jniSetFacePoint( i, v.x, v.y );
    }
    public void getFacePoint( int i, Vector2D v ){
        v.set( jniGetFacePointX( i ), jniGetFacePointY( i ) );
    }

    public float getEffectValue( Effect effect ){
        return jniGetEffect( effect.getNativeInt() );
    }

    public void setEffectValue( Effect effect, float val ){
        jniSetEffect( effect.getNativeInt(), val );
    }

    public void resetEffects(){
        for( Effect e : Effect.values() ){
            setEffectValue( e, 0 );
        }
    }
    public void guessFacePoints( MFRect bounds ){
        // Native code estimates the points inside the bounds, and they are then copied back into
        // the model's point array.
        jniGuessPoints( bounds.x, bounds.y, bounds.width, bounds.height );
        updateModelPoints();
    }

    public void process(){
        // With no active effects the native pipeline is skipped and the output is just a copy of
        // the original.
        if( jniGetTotalEffects() == 0 ){
            Canvas c = new Canvas( output );
            c.drawBitmap( original, 0, 0, null );
        }
        else{
            if( needsSetup )
            {
                jniSetup( original, side.getNativeInt() );
                needsSetup = false;
            }
            jniProcess( output );
        }
    }

    /**
     * Each constant carries the id passed to native code, 0 through 14 in declaration order.
     */
    public enum Effect
    {
        //nativeInt is the effect id passed to the native library
        BROWLIFT(0),
        FORHEADSMOOTHING(1),
        CROWSFEET(2),
        UNDEREYES(3),
        EYELIDLIFT(4),
        NOSETIP(5),
        NOSEBRIDGE(6),
        CHEEKENHANCEMENT(7),
        SMILELINES(8),
        LIPINJECTION(9),
        JAWCONTOURING(10),
        SKINSPOTS(11),
        SKINTEXTURE(12),
        SKINROSACEA(13),
        NECKLIFT(14);

        private int nativeInt;
        Effect( int nativeInt ){
            this.nativeInt = nativeInt;
        }

        public int getNativeInt() {
            return nativeInt;
        }
    }

    /**
     * Side is the profile view, left on left or right on right
     * or none. 
     */
    public enum Side
    {
            /**
             * Native ids are 0 for left, 1 for right and 2 for none.
             */
            left(0),
            right(1),
            none(2);

            int nativeInt;
            Side( int nativeInt ) {
                    this.nativeInt = nativeInt;
            }

            int getNativeInt(){
                    return nativeInt;
            }
    }
}
