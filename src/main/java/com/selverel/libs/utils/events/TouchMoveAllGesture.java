/*
 * Tracks the centroid of the active pointers and reports how far it has moved from the centroid
 * recorded at the gesture's start. Each incoming TouchEvent is copied into curTouchEvent. Downs,
 * extra fingers, lifts and resets record a new start centroid and send a start callback. Other
 * events compute the current centroid and send an update when the offset changes by more than
 * EPSILON. State goes from IDLE to STARTED on a down and to MOVING on the next event; cancel or
 * the last lift returns it to IDLE.
 */
package com.selverel.libs.utils.events;

import android.view.MotionEvent;

import com.selverel.math.Vector2D;

public class TouchMoveAllGesture {

	public static interface OnUpdatedListener {
		public void onUpdated( TouchMoveAllGesture 		self,
									Vector2D 				displacementV2D );
	}
	
	public static interface OnStartedListener {
		public void onStarted( TouchMoveAllGesture 		self );
	}
	
	public float EPSILON = 0.0000000001f;

	public static final int STATE_IDLE 		= 0;
	public static final int STATE_MOVING 	= 1;
	public static final int STATE_STARTED 	= 2;

	OnUpdatedListener 	mUpdateListener;
	OnStartedListener 	mStartedListener;

	boolean 	resetable;
	
	TouchEvent prevTouchEvent = new TouchEvent();
	TouchEvent curTouchEvent = new TouchEvent();
	
	Vector2D startPosition = new Vector2D();
	Vector2D curPosition = new Vector2D();
	Vector2D displacement = new Vector2D();
	Vector2D newDisplacement = new Vector2D();
	/**
	 * Optional vector, owned by the caller, that update() overwrites with the start centroid plus
	 * displacement, which is the current centroid.
	 */
	Vector2D targetVector;

	int state = STATE_IDLE;


	public void setResetable(boolean resetable) {
		this.resetable = resetable;
		prevTouchEvent.setResetable(resetable);
		curTouchEvent.setResetable(resetable);
	}

	
	public boolean getResetable() {
		return this.resetable;
	}

	
	/**
	 * If a nonzero displacement was reported while moving, one last update with zero displacement
	 * is sent before going idle.
	 */
	public void cancel() {
	    curTouchEvent.cancel();
	    prevTouchEvent.cancel();
	    newDisplacement.zero();
	    
	    if( newDisplacement.equals( displacement ) == false ) {
	    	displacement.zero();

		    if( state == STATE_MOVING )
		    	update();
	    
	    }
	    
	    state = STATE_IDLE;

	}
	
	/**
	 * Unlike cancel, ends without sending an update.
	 */
	public void touchEnd() {

		curTouchEvent.cancel();
		prevTouchEvent.cancel();
		displacement.zero();
		state = STATE_IDLE;
	}
	
	
	Vector2D setupCenter = new Vector2D();
	
	
	/**
	 * Averages the mapped positions of active pointers only, so a lifted pointer that still holds
	 * a slot is left out; if no pointer is active, the start stays at zero.
	 */
	public void setupTouches() {
		int count = 0;
		
		startPosition.zero();
		for( int i = 0, count_ = curTouchEvent.getPointerCount(); i < count_; i++ ) {
			if( curTouchEvent.isActive( i ) ) {
				
				count++;
				curTouchEvent.getPoint( i, setupCenter );
				startPosition.add( setupCenter );
			}
		}
		
		if( count > 0 )
			startPosition.divide( count );

	}
	
	public void calcCurCenter() {
		int count = 0;
		
		curPosition.zero();
		for( int i = 0, count_ = curTouchEvent.getPointerCount(); i < count_; i++ ) {
			if( curTouchEvent.isActive( i ) ) {
				
				count++;
						
				curTouchEvent.getPoint( i, setupCenter );
				curPosition.add( setupCenter );
			}
		}
		
		if( count > 0 ) {
			curPosition.divide( count );
		}
	}
	

	
	public boolean onTouchEvent( TouchEvent touchEvent ) {

		boolean gestured = true;
		boolean cancelled = touchEvent.getLastAction() == MotionEvent.ACTION_CANCEL;
		
		if( cancelled ) {
			cancel();
		}
		
		boolean needsSetup = false;

		// A canceled copy is reset here only when resetable; the gesture then starts again as if a
		// new down had arrived.
		if( curTouchEvent.getCanceled() && resetable ) {
			needsSetup = true;
			curTouchEvent.reset();
		}
		
		curTouchEvent.onTouchEvent( touchEvent );
		
		// Also catches resets done inside curTouchEvent.onTouchEvent, such as on a pointer count
		// mismatch.
		if( curTouchEvent.hasReset() )
			needsSetup = true;

		if( touchEvent.getLastAction() == MotionEvent.ACTION_DOWN || needsSetup ) {

			// After a reset, a start callback is sent both before and after the new start centroid
			// is recorded.
			if( needsSetup ) {
				fireStarted();
			}
			
			setupTouches();
			
			fireStarted();
			state = STATE_STARTED;
			displacement.zero();

		}

		
		if( curTouchEvent.getCanceled() ) {
			if( state != STATE_IDLE )
				cancel();
			
			gestured = false;
		} else {
			// A new finger moves the centroid, so the start is recorded again to keep the
			// displacement from jumping.
			if( curTouchEvent.getLastAction() == MotionEvent.ACTION_POINTER_DOWN ) {


				fireStarted();
				setupTouches();
				
			}
			
			if( curTouchEvent.getLastAction() == MotionEvent.ACTION_POINTER_UP 
			||  curTouchEvent.getLastAction() == MotionEvent.ACTION_UP) {
				
				// pointerCount still counts the lifted slot. Two fingers with one lifting give 2,
				// so tracking restarts from the finger that remains; the last finger lifting gives
				// 1, which ends the gesture.
				if( curTouchEvent.getPointerCount() >= 2 ) {
					fireStarted();
					setupTouches();
				} else {
					touchEnd();
				}
				
				prevTouchEvent.set( curTouchEvent );
				
			} else {

					calcCurCenter();
					
					// The event that leaves STARTED also goes on to compute a displacement in the
					// same call.
					if( state == STATE_STARTED )
						state = STATE_MOVING;
					
					if( state == STATE_MOVING ) {
						
						// Current centroid measured against the start centroid; an update is sent
						// only when this changes by more than EPSILON.
						newDisplacement.diff( curPosition, startPosition );
						
						if( displacement.equals( newDisplacement, EPSILON ) == false ) {
							displacement.set( newDisplacement );
							update();
						}

						prevTouchEvent.set( curTouchEvent );
					}
				
			}
		}

		return gestured;

	}

	public boolean isIdle() {
		return state == STATE_IDLE;
	}

	private void fireStarted() {
		if( mStartedListener != null )
			mStartedListener.onStarted( this );
	}
	
	private void update() {

		if( targetVector != null ) {
			targetVector.set(startPosition);
			targetVector.add(displacement);
		}
		
		if( mUpdateListener != null )
			mUpdateListener.onUpdated( this, displacement );
		
	}
	
	public void setTargetVector( Vector2D target ) {
		targetVector = target;
	}
	

	public void setOnUpdatedListener(OnUpdatedListener listener) {
		mUpdateListener = listener;
	}
	
	public void setOnStartedListener(OnStartedListener listener) {
		mStartedListener = listener;
	}
	

	
}
