/*
 * Feeds the same TouchEvent stream to a move gesture, a scale gesture and a rotate gesture. It
 * merges their callbacks into one start callback and one update callback, which carries
 * displacement, scale, rotation and finger center. The sub-gestures call back into the listener
 * methods here, which store the latest value and then call fireStarted or fireUpdated. mayFire is
 * raised around onTouchEvent and cancel. Callbacks that arrive while it is above zero reach the
 * listeners at once; at zero they only set the pending flags that fire() checks.
 */
package com.selverel.libs.utils.events;

import com.selverel.math.Vector2D;

public class TouchMSRGesture implements TouchMoveAllGesture.OnStartedListener, TouchMoveAllGesture.OnUpdatedListener,
		TouchRotateGesture.OnStartedListener, TouchRotateGesture.OnUpdatedListener, TouchScaleGesture.OnStartedListener,
		TouchScaleGesture.OnUpdatedListener {
	public static interface OnStartedListener {
		public void onStarted( TouchMSRGesture self );
	}

	public static interface OnUpdatedListener {
		public void onUpdated(	TouchMSRGesture	msr,
								Vector2D 		displacement,
								double 			scale,
								double 			rotate,
								Vector2D 		vFingerCenter 	);
	}

	public float EPSILON = 0.0000000001f;

	TouchMoveAllGesture 	touchMove 	= new TouchMoveAllGesture();
	TouchScaleGesture 		touchScale 	= new TouchScaleGesture();
	TouchRotateGesture 		touchRotate = new TouchRotateGesture();

	OnStartedListener 		mOnStarted;
	OnUpdatedListener 		mOnUpdated;

	Vector2D 	displacement 	= new Vector2D();
	Vector2D 	fingerCenter 	= new Vector2D();
	double 		scale 			= 1.0;
	double 		rotate 			= 0.0;
	double 		touchesScale 	= 1.0;
	boolean 	shouldFireUpdate 	= false;
	boolean 	shouldFireStarted 	= false;
	int 		mayFire 		= 0;


	public void setOnStartedListener(OnStartedListener listener) {
		mOnStarted = listener;
	}

	public void setOnUpdatedListener(OnUpdatedListener listener) {
		mOnUpdated = listener;
	}

	public TouchMSRGesture() {
		touchMove.setOnStartedListener(this);
		touchMove.setOnUpdatedListener(this);

		touchScale.setOnStartedListener(this);
		touchScale.setOnUpdatedListener(this);

		touchRotate.setOnStartedListener(this);
		touchRotate.setOnUpdatedListener(this);

	}

	public void setResetable(boolean resetable) {

		touchMove.setResetable(resetable);
		touchScale.setResetable(resetable);
		touchRotate.setResetable(resetable);

	}

	/**
	 * When resetable, a start callback goes out first, so listeners see values back at identity;
	 * the cancels that follow may still report, such as a zero displacement from the move gesture.
	 */
	public void cancel() {
		mayFire++;

		if( touchMove.getResetable() ) {
			fireStarted();
		}

		touchMove.cancel();
		touchScale.cancel();
		touchRotate.cancel();

		mayFire--;
		fire();

	}

	/**
	 * The |= operator does not short-circuit, so all three sub-gestures see every event; the
	 * result is true if any one of them reports a gesture.
	 */
	public boolean onTouchEvent( TouchEvent touchEvent ) {
		boolean gestured = false;

		mayFire++;

		touchesScale = touchEvent.getTouchesScale();

		// The scale gesture gets the event's own matrix scale before it handles the event.
		touchScale.updateTotalScale(touchesScale);

		gestured |= touchMove.onTouchEvent(touchEvent);
		gestured |= touchScale.onTouchEvent(touchEvent);

		gestured |= touchRotate.onTouchEvent(touchEvent);

		mayFire--;
		fire();

		return gestured;
	}

	public void fire() {

		if( shouldFireStarted )
			fireStarted();

		if( shouldFireUpdate )
			fireUpdated();
	}

	/**
	 * Sets the merged values back to identity before notifying, so later updates are measured from
	 * this start.
	 */
	public void fireStarted() {
		fingerCenter.zero();
		scale 		= 1.0;
		rotate 		= 0.0;
		displacement.zero();

		if( mayFire == 0 ) {
			shouldFireStarted = true;
		} else {
			if( mOnStarted != null ) {
				mOnStarted.onStarted( this );
			}

			shouldFireStarted = false;//if we've just fired it, no need to do so later on
		}
	}

	public void fireUpdated() {

		if( mayFire == 0 ) {
			shouldFireUpdate = true;
		} else {
			// shouldFireUpdate is cleared only when a listener is set.
			if( mOnUpdated != null ) {
				shouldFireUpdate = false;//if we've just fired it, no need to do so later on
				mOnUpdated.onUpdated(this, displacement, scale, rotate, fingerCenter );
			}
		}
	}


	public void onUpdated( TouchMoveAllGesture touchMove, Vector2D displacementV2D ) {
		displacement.set( displacementV2D );
		fireUpdated();
	}

	public void onStarted(TouchMoveAllGesture touchMove) {
		fireStarted();
	}


	public void onStarted( TouchScaleGesture touchScale ) {
		fireStarted();
	}

	/**
	 * Scale and rotate both write fingerCenter, so the center that is sent comes from whichever
	 * gesture reported last.
	 */
	public void onUpdated( TouchScaleGesture 	touchScale,
							double				scaleDouble,
							Vector2D 			center 		) {
		scale = scaleDouble;
		fingerCenter.set( center );
		fireUpdated();
	}


	public void onUpdated( TouchRotateGesture 	touchRotate,
							double 				rotateRadsDouble,
							Vector2D 			center 		) {
		fingerCenter.set( center );
		rotate = rotateRadsDouble;
		fireUpdated();
	}



	public void onStarted( TouchRotateGesture touchRotate ) {
		fireStarted();
	}
}
