/*
 * Coordinates a photo face-lift run between callers, a background worker and a UI listener. The
 * system wraps a FaceLifterComp, which sends effect values, face points and processing to a front
 * FaceLifter and, when present, a side one. process starts a WorkerThread that runs the slow
 * processing off the UI thread and then posts onComplete back to the main looper. The state moves
 * idle → processing → done → idle, and each change into processing or done notifies the Delegate.
 * Public methods are synchronized on the system, so effect edits, state changes and teardown do
 * not interleave with each other.
 */
package com.selverel.facelift.base.data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selverel.libs.thread.RestartableThread;
import com.selverel.libs.utils.AssertUtils;
import com.selverel.libs.utils.ThreadUtils;
import com.selverel.math.MFRect;

import java.lang.ref.WeakReference;

/**
 * holds one or two FaceLifters, a worker thread for processing, and delegate to get event updates in the UI
 */
public class FaceLiftSystem
{
		private final static String TAG = "FaceLiftSystem";
	
		/**
		 * Held weakly, so the system does not keep the listener alive; the caller must keep its
		 * own strong reference or callbacks quietly stop.
		 */
		private WeakReference<Delegate> delegateRef;
        FaceLifterComp faceLifter;

        WorkerThread workerThread;
        public FaceLiftSystem(  Model model, Bitmap bmp ) {
        	{
        		// Starting with an empty reference lets getDelegate return null instead of failing
        		// before setDelegate is called.
        		delegateRef = new WeakReference<Delegate>( null );
        	}
        	
            // The front image is required; no side image is set here, so the composite works on
            // the front only.
            faceLifter = new FaceLifterComp( model );
            faceLifter.setFront( bmp );

            //maybe want to delay this until process?
            workerThread = new WorkerThread( this );

        }
        
        public synchronized void setDelegate( Delegate delegate ) { delegateRef = new WeakReference<Delegate>( delegate ); }
        public synchronized Delegate getDelegate() { return delegateRef.get(); }

        public synchronized Model getModel()
        {
            return faceLifter.model;
        }
        public synchronized FaceLifterComp getFaceLifter(){ return faceLifter; }

        public synchronized float getEffectValue(FaceLifter.Effect e ){
            return faceLifter.getEffect(e);
        }

        public synchronized void setEffectValue( FaceLifter.Effect e, float value ){


            Log.d(TAG, "set " + e + " = " + value);
            faceLifter.setEffect( e, value );
        }

        public synchronized void guessFacePoints( MFRect bounds ){
            faceLifter.guessFacePoints( bounds );
        }

        public synchronized Bitmap getBefore()
        {
            return faceLifter.getBefore();
        }

        public synchronized Bitmap getAfter()
        {
            return faceLifter.getAfter();
        }

        public synchronized void resetEffects(){
            faceLifter.resetEffects();
        }

        public synchronized void syncWithModelPoints(){
            faceLifter.syncWithModelPoints();
        }

		
		State state = State.idle;
		/**
		 * Callbacks fire only on a real change, and they run while the system lock is held. A
		 * delegate that calls back into the system from the same thread can do so, but other
		 * threads wait until it returns.
		 */
		public synchronized void gotoState( State nState )
		{
			if( state != nState )
			{
				state = nState;
				
				Delegate delegate = getDelegate();
				switch( state )
				{
					case processing:
						if( delegate != null )
						{
							delegate.onStarted( this );
						}
					break;
					case done:
						if( delegate != null )
						{
							delegate.onComplete( this );
						}
					default:
					break; 
				}
			}
		}
		
		public synchronized boolean isProcessing(){ return state == State.processing; }
		
        /**
         * Counts effects whose value is above 0.0001 and treats smaller values as off. For
         * example, BROWLIFT at 0.5, NECKLIFT at 0.00005 and all others at 0 gives 1.
         */
        public synchronized int getTotalEffectsApplied(){

            int counter = 0;

            for( FaceLifter.Effect e : FaceLifter.Effect.values() ){

                float val = faceLifter.getEffect( e );

                if( val > 0.0001 ){
                    ++counter;
                }

            }
            return counter;
        }
        /**
         * The worker is started before the state change, so onStarted runs after the work has been
         * launched.
         */
        public synchronized void process()
        {
        	AssertUtils.assertOn( isDestroyed() == false, "should not be destroyed" );
            workerThread.start();
            gotoState( State.processing );
        }

        /**
         * Runs on the main thread through the worker's posted Runnable. It waits for the worker to
         * go idle under its lock before reporting done, so listeners see finished output.
         */
        final synchronized void onComplete(){
        	workerThread.lock();
        	workerThread.waitForIdle();
        	workerThread.unlock();
        
			gotoState( State.done );

            //reset back to idle; 
        	// Returning to idle makes the next done a real state change, so onComplete is
        	// delivered again on later runs.
        	gotoState( State.idle );
        }
                
        /**
         * Has a side effect: if the face lifter reports itself destroyed, the reference is dropped
         * so later calls also see the system as destroyed. A system with no face lifter counts as
         * destroyed.
         */
        public synchronized boolean isDestroyed()
        {
        	boolean isDestroyed = true;
        	if( faceLifter != null  )
        	{
        		if( faceLifter.isDestroyed() )
        		{
        			faceLifter = null;
        		}
        		
        		if( workerThread == null || faceLifter == null )
        		{
        			isDestroyed = true;
        		}
        		else
        		{
        			isDestroyed = false;
        		}
        	}
        	
        	return isDestroyed;
        }
        
        /**
         * The worker is stopped and waited on before the face lifter is destroyed, because
         * doInThread reads system.faceLifter. Calling this twice is harmless because each step
         * checks for null.
         */
        public synchronized void destroy()
        {
        	if( workerThread != null )
        	{
        		workerThread.quit(); 
        		workerThread.waitTillFinished(); 
        		workerThread = null;
        	}
        	
        	if( faceLifter != null ) { faceLifter.destroy(); }
        	faceLifter = null;
        	state = null;     	
        }

	public interface Delegate 
	{
		public void onComplete( FaceLiftSystem flSystem );
		public void onStarted( FaceLiftSystem flSystem );
	}

	enum State {
		processing,
		done,
		idle
		
	}

	/**
	 * FaceLifterComp holds the data responsible for actually performing the facelift effects
	 */
	static class FaceLifterComp {
	    FaceLifter front;
	    FaceLifter side;
	    Model model;

	    public FaceLifterComp( Model model ){
	        this.model = model;

	    }

	    public void setFront( Bitmap img ){
	        // A null side makes FaceLifter fall back to Side.none for the front view.
	        this.front = new FaceLifter( model, img, null );
	    }

	    public void setSide( Bitmap img ){
	        this.side = new FaceLifter( model, img, model.side );
	    }

	    public float getEffect( FaceLifter.Effect effect ){
	        return front.getEffectValue( effect );
	    }

	    public void setEffect( FaceLifter.Effect effect, float value ){
	        front.setEffectValue(effect, value);

	        if( side != null ){
	            side.setEffectValue( effect, value );
	        }
	    }

	    public Bitmap getBefore(){ return front.getBefore(); }
	    public Bitmap getAfter(){ return front.getAfter(); }

	    public void resetEffects(){
	        front.resetEffects();

	        if( side != null ){
	            side.resetEffects();
	        }
	    }

	    public void guessFacePoints( MFRect bounds ){
	        front.guessFacePoints(bounds);
	        if( side != null ){
	            side.guessFacePoints(bounds);
	        }
	    }

	    public void process(){
	        front.process();

	        if( side != null ) {
	            side.process();
	        }
	    }

	    public void destroy() {
	    	if( front != null ) {
	            front.destroy();
	        }

	        if( side != null ){
	            side.destroy();
	        }
	        
	        front = null;
	        side = null;
	    }
	    
	    /**
	     * A destroyed front also drops the side reference without destroying it; from then on the
	     * composite always reports destroyed.
	     */
	    public boolean isDestroyed()
	    {
	    	if( front != null )
	    	{
	    		if( front.isDestroyed() )
	    		{
	    			front = null;
	    			side = null;
	    		}
	    		else
	    		{
	    			return false;
	    		}
	    	}
	    	
	    	return true;
	    }

	    public void syncWithModelPoints(){
	        front.syncWithModelPoints();
	        if( side != null ){
	            side.syncWithModelPoints();
	        }
	    }

	}

	/**
	 * WorkerThread performs the actual facelift calculation.
	 */
	public static class WorkerThread extends RestartableThread
	{
	    Handler handler;
	    FaceLiftSystem system;
	    Runnable onCompleteRun;
	    public WorkerThread( FaceLiftSystem system )
	    {
	        ThreadUtils.assertOnUIThread();
	        // Bound to the main looper, so onCompleteRun runs system.onComplete on the UI thread.
	        handler = new Handler( Looper.getMainLooper() );



	        this.system = system;

	        onCompleteRun = new Runnable(){
	            @Override
	            public void run() {
	                WorkerThread.this.system.onComplete();
	            }
	        };
	    }
		
		@Override
		public void doInThread()
		{
	        //very slow call
	        removePosts();
	        system.faceLifter.process();

	        if( willRestart() ) {
	            //exited because the thread is restarting
	        }
	        else {
	        	// Removing again before posting leaves at most one completion queued.
	        	removePosts();
	        	if( isCanceled() == false ){
	                //only report completion when not cancelled
	        		handler.postDelayed( onCompleteRun, 1 );
	        	}

	        }

		}

	    @Override
	    public void onCanceled() {
	        removePosts();
	    }

	    public void removePosts()
	    {
	        handler.removeCallbacks(onCompleteRun);
	    }

	}

}
