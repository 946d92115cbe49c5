package com.selverel.libs.utils.events;

import android.view.MotionEvent;

import com.selverel.math.Vector2D;

/**
 *
 * Rotation Gesture
 * To use, feed all motion events into onTouchEvent. The rotation is given as a double in radians. It is the rotation from the point where the gesture's touches were set up, to the current.
 *
 * StartRotate - Fired when you could begin to touch the gesture on the screen.
 * Rotate - the absolute rotation that has occured between the time a gesture's fingers have become active, to the current point.
 * <br/><br/>
 */
public class TouchRotateGesture
{
    private static final String	TAG	= "TouchRotateGesture";
    
    //states of the gesture
    /** user is not touching the screen */
    public static final int STATE_IDLE    = 0;
    /** user is touching the screen, pointer is moving */
    public static final int STATE_MOVING  = 1;
    /** user has started touching the screen, but has not moved yet */
    public static final int STATE_STARTED = 2;

    // Move Threshold coefficient
    public double EPSILON = 0.0000000001f;

    //vectors used for events
    TouchEvent prevTouchEvent = new TouchEvent(), curTouchEvent = new TouchEvent();
    /**
     * startPosition is the centroid of the active pointers at setup. It is the center passed to
     * update listeners. curPosition is the current centroid.
     */
    Vector2D startPosition = new Vector2D(), curPosition = new Vector2D();

    //unit vectors from the center to the first pointer, at start and now
    Vector2D startRV = new Vector2D(), curRV = new Vector2D();
    /**
     * Distance from the centroid to pointer 0. Rotation is skipped while this or curLength is
     * under 4, because a short vector gives an unstable angle.
     */
    float startLength = 0;
    float curLength = 0;

    /**
     * Absolute rotation since the last setup, not a per-event increment.
     */
    double curRotate = 0;  //rotation from the starting point
    double prevRotate = 0; //last published rotation

    boolean validPoints = false;

    int state = STATE_IDLE ;

    //the listeners
    public static interface OnUpdatedListener
    {
        public void onUpdated(TouchRotateGesture r, double rotation2d, Vector2D center);
    }

    public static interface OnStartedListener
    {
        public void onStarted(  TouchRotateGesture r);
    }

    OnUpdatedListener mUpdateListener;
    OnStartedListener mStartedListener;

    boolean resetable = false;

    /**
     * Passes the flag to both events. When it is set, a canceled curTouchEvent is reset on the
     * next event and the gesture starts over instead of staying canceled.
     */
    public void setResetable(boolean b)
    {
        this.resetable = b;
        prevTouchEvent.setResetable(resetable);
        curTouchEvent.setResetable(resetable);
    }

    /**
     * cancel the events, reset state to idle
     */
    public void cancel()
    {
        curTouchEvent.cancel();
        prevTouchEvent.cancel();

        //if the rotation has changed, reset it and update, othewise don't!
        if(curRotate!=0)
        {
            // Puts curRV back on startRV, so the vectors agree with curRotate being 0.
            curRV.set(startRV);
            curRotate=0;

            if(state == STATE_MOVING)
                update();
        }

        state = STATE_IDLE;
    }

    /**
     * touch end, revert state to idle
     */
    public void touchEnd()
    {
        curTouchEvent.cancel();
        prevTouchEvent.cancel();

        state = STATE_IDLE;
    }


    /** computes  the average of the points of the valid touches */
    Vector2D setup_center = new Vector2D();
    /**
     * Builds the reference for later angles: the centroid of the active pointers and the unit
     * vector from it to pointer 0. For pointers at (0,0) and (10,0) the centroid is (5,0) and
     * startLength is 5. With no active pointers, validPoints is false and the reference is zeroed.
     */
    public void setupTouches()
    {
        int count = curTouchEvent.getPointerCount();

        int activeCount=0;
        startPosition.zero();
        for (int i = 0; i < count; i++)
        {
            if(curTouchEvent.isActive(i))
            {
                activeCount++;
                curTouchEvent.getPoint(i, setup_center);
                startPosition.add(setup_center);
            }
        }

        //got valid pointers, so setup the gesture
        if( activeCount > 0)
        {
            startPosition.divide(activeCount);
            curTouchEvent.getPoint(0, setup_center);
            startRV.diff(setup_center, startPosition);
            startLength = startRV.length();
            startRV.normalize();
            validPoints = true;
            curRotate=0;
            prevRotate=0;
        }
        else
        {
            validPoints = false;
            curRotate=0;
            prevRotate=0;
            startLength = 0;
            startRV.zero(); 
        }
    }


    /**
     * Same as setupTouches() but doesn't compute the original RV<br/>
     */
    public void calcCurCenter()
    {
        int count = curTouchEvent.getPointerCount();

        int activeCount=0;
        curPosition.zero();
        for (int i = 0; i < count; i++)
        {
            if(curTouchEvent.isActive(i))
            {
                activeCount++;
                curTouchEvent.getPoint(i, setup_center);
                curPosition.add(setup_center);
            }
        }

        //got valid pointers, so setup the gesture
        if( activeCount > 0)
        {
            curPosition.divide(activeCount);
            curTouchEvent.getPoint(0, setup_center);
            curRV.diff(setup_center, curPosition);
            curLength = curRV.length(); 
             curRV.normalize();
             
            validPoints = true;
        }
        else
        {
            validPoints = false;
            curLength=0;
            curRotate=0;
            prevRotate=0;
            curRV.zero();
        }
    }


    /**
     * handle touch event
     * @param event
     * @return whether or not the event was handled
     */
    public boolean onTouchEvent(TouchEvent event )
    {
        boolean handled = true;

        //canceled, halt everything
        if(event.getLastAction()== MotionEvent.ACTION_CANCEL )
        {
            cancel();
        }

        boolean didReset = false;
        // Without this reset, a canceled curTouchEvent would leave every later event unhandled.
        // With resetable set, the gesture restarts as if on ACTION_DOWN.
        if(curTouchEvent.getCanceled() && this.resetable)
        {
            didReset=true;
            curTouchEvent.reset();
        }

        //update with this current event
        curTouchEvent.onTouchEvent(event);
        // Also treat a reset that happened inside onTouchEvent as a restart.
        if(curTouchEvent.hasReset())
            didReset=true;

        //check if we have just started
        if(event.getLastAction()== MotionEvent.ACTION_DOWN || didReset)
        {
            if(didReset)
                fireStarted();
            setupTouches();
            // fireStarted zeroes curRotate and prevRotate, so the new reference starts at no
            // rotation.
            fireStarted();
            state = STATE_STARTED;
        }


        //do nothing if the current event or initial event has been canceled
        if(!curTouchEvent.getCanceled() )
        {
        	// A finger landing changes the centroid. Rebuilding the reference here avoids a jump
        	// in the reported angle.
        	if(curTouchEvent.getLastAction()== MotionEvent.ACTION_POINTER_DOWN )
        	{
        		fireStarted();
    			setupTouches();
        	}
        	
        	// An angle needs at least two pointers; the last pointer's up still ends the rotation.
        	if( curTouchEvent.getPointerCount() > 1 || curTouchEvent.getLastAction()== MotionEvent.ACTION_UP )
        	{
        		//see if this event has ended
        		if(curTouchEvent.getLastAction()== MotionEvent.ACTION_POINTER_UP ||
        				curTouchEvent.getLastAction()== MotionEvent.ACTION_UP) //see if this event has ended
        		{
        			// The lifted pointer still holds its slot, so only active ones count: if two or
        			// more remain, restart from the new set. Otherwise the rotation ends.
        			if(curTouchEvent.getActivePointerCount()>=2)
        			{
        				fireStarted();
        				setupTouches();
                    }
                    else
                    	touchEnd(); //end rotation
                    
        			prevTouchEvent.set(curTouchEvent);
        		}
        		else
        		{
        			//get the average touch
        			calcCurCenter();

        			state=STATE_MOVING;

        			//only rotate when both vectors are long enough to give a stable angle
        			if( state==STATE_MOVING && !( curLength < 4 || startLength < 4) )
        			{
        				if( !validPoints )
        				{
        					prevTouchEvent.set(curTouchEvent);
        				}
        				else
        				{
		                    // Both vectors are unit length, so their dot product is the cosine of
		                    // the angle between them. It is clamped because rounding can push it
		                    // just past ±1, where Math.acos returns NaN.
		                    double dot = startRV.dot(curRV);

		                    if( dot > 1 )
		                        dot = 1;
		                    else if(dot < -1)
		                        dot = -1;

		                    float cross = startRV.cross(curRV);

		                    // Math.acos returns 0 to π. The sign of the cross product picks the
		                    // direction. For a quarter turn, dot is 0 and r is π/2; the cross sign
		                    // turns it into +π/2 or −π/2.
		                    double r = Math.acos(dot);

		                    if(Double.isNaN(r))
		                    {
		                    	throw new RuntimeException("NaN rotate");
		                    }


		                    if(r<0 || r> Math.PI*2)
		                    	throw new RuntimeException("Invalid rotation");

		                    //get direction
		                    curRotate = cross < 0 ? -r : r;

		                    update();
		                    
		        			prevTouchEvent.set(curTouchEvent);
        				}
        			}
        		}
        	}
        }
        else //if we've been canceled...
        {
            //cancel if we haven't - this will reset the state to STATE_IDLE
            if(state!=STATE_IDLE)
                cancel();

            handled=false;
        }

        return handled;
    }



    public void fireStarted()
    {
        curRotate=0;
        prevRotate=0;

        if(mStartedListener!=null)
            mStartedListener.onStarted(this);
    }

    /**
     *  any updates of detected gesture (moves etc)
     */
    public void update()
    {
        // Records the published value and rejects anything outside ±2π before notifying.
        prevRotate=curRotate;

        if(curRotate <-Math.PI*2 || curRotate > Math.PI*2)
        {
            throw new RuntimeException("invalid rotation "+curRotate);
        }

        if(mUpdateListener!=null)
            mUpdateListener.onUpdated(this, curRotate, startPosition);
    }

    /**
     * set update listener
     * @param l
     */
    public void setOnUpdatedListener(OnUpdatedListener l )
    {
        mUpdateListener = l;
    }

    public void setOnStartedListener(OnStartedListener l )
    {
        mStartedListener = l;
    }
}
