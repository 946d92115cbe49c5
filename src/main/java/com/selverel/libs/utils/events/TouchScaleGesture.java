package com.selverel.libs.utils.events;

import android.view.MotionEvent;

import com.selverel.math.Vector2D;

/**
 *
 * Scale Gesture
 * To use, feed all motion events into onTouchEvent. Scale will be returned as a double. It is the <i>absolute</i> scale that has occured between the time a gesture's fingers have become active, to the current point.
 * Which means to accumulate the scale factor, you will need to setup the target transform to receive the absolute transformation.
 *
 * StartScale - Fired when you could begin to touch the gesture on the screen.
 * Scale - the absolute scaling that has occured between the time a gesture's fingers touched the screen, and the current point.
 * <br/><br/>
 */
public class TouchScaleGesture
{
    private static final String	TAG	= "TouchMSRGesture";
    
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
     * startPosition is the centroid at setup. It is passed as the center to update listeners.
     * curPosition is the current centroid.
     */
    Vector2D startPosition = new Vector2D(), curPosition = new Vector2D();

    //average distance of the touches from their center, at start and now
    double startDistance, curDistance;

    //minimal distance of the touches from their center for a scale to register
    double minDistance = 4;

    /**
     * Equals curDistance / startDistance. For example, a mean distance of 50 at setup and 75 now
     * gives 1.5. It stays 1 while either distance is below minDistance.
     */
    double scale = 1; //scale from the starting point

    boolean validPoints = false;

    int state = STATE_IDLE ;

    //the listeners
    public static interface OnUpdatedListener
    {
        public void onUpdated(TouchScaleGesture r, double scale, Vector2D center);
    }

    public static interface OnStartedListener
    {
        public void onStarted(TouchScaleGesture r);
    }

    OnUpdatedListener mUpdateListener;
    OnStartedListener mStartedListener;

    /**
     * The default value for minTouchWindow is a reasonable window size with which to base gesture events on
     * Set minTouchWindow based on how small the drawing area of the scene can get, ie: if you want the gesture to handle to be able to grab a square 30x30 pixels large as a handle, your min touch window size should be 30*4 (120 pixels), so that any single click within that window will generate a scaling of 1.
     * minTouchWindow is a 1d measurement of the length of a window's side
     * @param minTouchWindow the minimum size of window in which a gesture will throw randomly high scaling values
     */
    public void updateTotalScale(double minTouchWindow)
    {
        //bas egesture window coverage on minimal view size
        minDistance = minTouchWindow/4; //what is the distance between two fingers to register a scale
    }

    boolean resetable = false;

    /**
     * Passes the flag to both events. When it is set, a canceled curTouchEvent is reset on the
     * next event and setup starts over.
     */
    public void setResetable(boolean b)
    {
        this.resetable = b;
        curTouchEvent.setResetable(resetable);
        prevTouchEvent.setResetable(resetable);
    }

    /**
     * Relative change since setup: 50 to 75 gives 0.5, and 50 to 40 gives -0.2. With startDistance
     * 0, double division yields Infinity or NaN rather than throwing.
     */
    public double scaleDiff()
    {
        return (curDistance / startDistance) - 1.0f;
    }

    /**
     * Size of the change regardless of direction: 50 to 40 gives 0.2.
     */
    public double scaleAbsDiff()
    {
        double d = scaleDiff();
        return d<0? -d: d ;
    }

    /**
     * cancel the events, reset state to idle
     */
    public void cancel()
    {
        curTouchEvent.cancel();
        prevTouchEvent.cancel();

        //check for a new displacement, if it has changed, update, othewise don't!
        scale=1;
        if(curDistance!=startDistance || scale != 1)
        {
            // After this, scaleDiff() reads 0.
            curDistance=startDistance;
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
     * Records the centroid of the active pointers and their mean distance from it. Fingers at
     * (0,0) and (100,0) give center (50,0) and startDistance 50. With no active pointers,
     * everything is cleared and validPoints is false.
     */
    public void setupTouches()
    {
        //get touch pointers
        int count = curTouchEvent.getPointerCount();

        //compute average sample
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
        startPosition.divide(activeCount);


        //compute distance wrt average pos
        startDistance = 0;
        for (int i = 0; i < count; i++)
        {
            if(curTouchEvent.isActive(i))
            {
                curTouchEvent.getPoint(i, setup_center);
                setup_center.sub(startPosition);
                startDistance += setup_center.length();
            }
        }

        //now have all the vectors, so now divide to get average displacement
        if( activeCount > 0)
            startDistance/= activeCount;
        else
            startDistance=0;

        // Starting equal makes scaleDiff() read 0 right after setup.
        curDistance=startDistance;
        scale=1;

        //mark all the points as valid
        validPoints = true;

        if(activeCount==0)
        {
            startPosition.zero();
            startDistance = curDistance = 0;
            scale=1;
            validPoints = false;
        }

    }

    /**
     * Same as setupTouches() but computes the current center and distance<br/>
     */
    public void calcCurCenter()
    {
        //get touch pointers
        int count = curTouchEvent.getPointerCount();

        //compute average sample
        int activeCount=0;
        // Same centroid and mean distance as setupTouches, but for the current pointers. The scale
        // is computed from the two distances.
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
        curPosition.divide(activeCount);


        //compute distance wrt average pos
        curDistance = 0;
        for (int i = 0; i < count; i++)
        {
            if(curTouchEvent.isActive(i))
            {
                curTouchEvent.getPoint(i, setup_center);
                setup_center.sub(curPosition);
                curDistance += setup_center.length();
            }
        }

        //now have all the vectors, so now divide to get average displacement
        if( activeCount > 0)
             curDistance/= activeCount;
        else
             curDistance=0;

        //in case we have weird scaling, set to normal 1 scale
        if(curDistance < minDistance || startDistance < minDistance)
            scale=1;
        else
            scale = curDistance/startDistance ;

        //mark all the points as valid
        validPoints = true;

        // With no active pointers, the start values are cleared as well, so the next gesture has
        // to set up again.
        if(activeCount==0)
        {
            startPosition.zero();
            startDistance = curDistance = 0;
            scale=1;
            validPoints = false;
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
        if(curTouchEvent.getCanceled() && this.resetable )
        {
            didReset=true;
            curTouchEvent.reset();
        }

        //update with this current event
        curTouchEvent.onTouchEvent(event);
        if(curTouchEvent.hasReset())
            didReset=true;

        //check if we have just started
        if(event.getLastAction()== MotionEvent.ACTION_DOWN || didReset)
        {
            if(didReset)
                fireStarted();
            setupTouches();
            fireStarted();
            state = STATE_STARTED;
        }


        //do nothing if the current event or initial event has been canceled
        if(curTouchEvent.getCanceled())
        {
            //cancel if we haven't - this will reset the state to STATE_IDLE
            if(state!=STATE_IDLE)
                cancel();

            // false tells the caller this event was not consumed.
            handled=false;
        }
        else //else, check for two-touches
        {
        	// A finger landing changes the centroid and the mean distance. Rebuilding the baseline
        	// here avoids a jump in scale.
        	if(curTouchEvent.getLastAction()== MotionEvent.ACTION_POINTER_DOWN )
        	{
        		fireStarted();
    			setupTouches();
        	}
        	
        	// Scale needs at least two pointers; the last pointer's up still ends the scaling.
        	if( curTouchEvent.getPointerCount() > 1 || curTouchEvent.getLastAction()== MotionEvent.ACTION_UP )
        	{
        		//see if this event has ended
        		if(curTouchEvent.getLastAction()== MotionEvent.ACTION_POINTER_UP ||
        				curTouchEvent.getLastAction()== MotionEvent.ACTION_UP) //see if this event has ended
        		{
        			// The lifted pointer still holds its slot, so only active ones count: if two or
        			// more remain, restart from the new set. Otherwise the scaling ends.
        			if(curTouchEvent.getActivePointerCount()>=2)
        			{
        				fireStarted();
        				setupTouches();
                    }
                    else
                    	touchEnd(); //end scaling
                    
        			prevTouchEvent.set(curTouchEvent);
        		}
        		else
        		{ 
        			//which points have changed?
        			calcCurCenter();

        			state=STATE_MOVING;

        			//only scale if the distances are big enough, a small region would give random values (based on a small region being scaled up to 2x-3x, like a pinch gesture still be performed)
        			if( state==STATE_MOVING && !( curDistance < minDistance || startDistance < minDistance) )
        			{
        				if( !validPoints )
        				{
        					prevTouchEvent.set(curTouchEvent);
        				}
        				else
        				{
		                    //only fire an update if the scale has actually changed
		                    if(Math.abs(scale-1) > EPSILON)
		                    {
		                        // Listeners are called only once the scale differs from 1 by more
		                        // than EPSILON, so fingers resting still produce no updates.
		                        update();
		                    }

		                    prevTouchEvent.set(curTouchEvent);
						} 
        			}
        		}
        	}
        }

        return handled;
    }



    /**
     * Unlike the rotate gesture, this does not touch scale. setupTouches resets it.
     */
    public void fireStarted()
    {
        if(mStartedListener!=null)
            mStartedListener.onStarted(this);
    }

    /**
     *  any updates of detected gesture (moves etc)
     */
    public void update()
    {
        // The scale sent is absolute since setup, and the center is the setup centroid. Listeners
        // apply it to the transform captured when the gesture started.
        if(mUpdateListener!=null)
            mUpdateListener.onUpdated(this, scale, startPosition);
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
