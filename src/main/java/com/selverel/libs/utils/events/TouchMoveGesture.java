package com.selverel.libs.utils.events;

import android.view.MotionEvent;

import com.selverel.math.Vector2D;

/**
 * Follows a single pointer, the one that went down first, and reports how far it has moved since
 * it started moving. Feed every TouchEvent to onTouchEvent.
 */
public class TouchMoveGesture
{
    //states of the gesture
    /** user is not touching the screen */
    public static final int STATE_IDLE    = 0;
    /** user is touching the screen, pointer is moving */
    public static final int STATE_MOVING  = 1;
    /** user has started touching the screen, but has not moved yet */
    public static final int STATE_STARTED = 2;

    // Move Threshold coefficient
    public float EPSILON = 0.0000000001f;
    
    //vectors used for events
    TouchEvent initialTouchEvent = new TouchEvent(), curTouchEvent = new TouchEvent();
    /**
     * Value of targetVector while the pointer was still sitting still. update() writes
     * startPosition plus displacement back into targetVector.
     */
    Vector2D startPosition = new Vector2D();
    Vector2D displacement = new Vector2D(), newDisplacement  = new Vector2D();

    //several pieces neded to keep track of the state
    int pointerId; //current id being watched
    int state = STATE_IDLE ;

    //just the move listener
    public static interface OnUpdatedListener
    {
        public void onUpdated(TouchMoveGesture r, Vector2D displacement);
    }

    public static interface OnStartedListener
    {
        public void onStarted(TouchMoveGesture r);
    }
    
    OnUpdatedListener mUpdateListener;
    OnStartedListener mStartedListener;

    /**
     * cancel the events, reset state to idle
     */
    public void cancel()
    {
        curTouchEvent.cancel();
        initialTouchEvent.cancel();

        //check for a new displacement, if it has changed, update, othewise don't!
        newDisplacement.zero();
        // newDisplacement was just zeroed, so this fires only when a nonzero displacement had been
        // reported. Listeners in STATE_MOVING then get a final zero displacement.
        if(!newDisplacement.equals(displacement))
        {
            displacement.zero();
            if(state == STATE_MOVING)
            {
                update();
            }
        }

        // -1 matches no pointer id, so no UP event counts as the watched pointer until the next
        // ACTION_DOWN.
        pointerId = -1;
        state = STATE_IDLE;
    }

    /**
     * touch end, revert state to idle
     */
    public void touchEnd()
    {
        curTouchEvent.cancel();
        initialTouchEvent.cancel();
        displacement.zero();

        pointerId = -1;
        state = STATE_IDLE;
    }

    /**
     * handle touch event
     * @param event
     * @return whether or not the event was handled
     */
    public boolean onTouchEvent(TouchEvent event )
    {
        boolean handled=true;

        //canceled, halt everything
        if(event.getLastAction()==MotionEvent.ACTION_CANCEL )
        {
            cancel();
        }

        //update with this current event
        curTouchEvent.onTouchEvent(event);

        //check if we have just started
        if(event.getLastAction()==MotionEvent.ACTION_DOWN )
        {
            //store this as the initial event
            initialTouchEvent.onTouchEvent(event);

            //keep track of the pointer id, used to lock focus on a certain pointer
            pointerId = event.getPointerId(0);

            //fire started event
            if(mStartedListener!=null)
            {
                // The listener runs before state becomes STATE_STARTED, so it still sees the
                // previous state.
                mStartedListener.onStarted(this);
            }

            //update state
            state = STATE_STARTED;
            // A new touch restarts the displacement, so the first update is measured from this
            // touch only.
            displacement.zero();
        }

        //do nothing if the current event or initial event has been canceled
        if(!initialTouchEvent.getCanceled() && !curTouchEvent.getCanceled())
        {
            //see if this event has ended
            if(curTouchEvent.getLastAction()==MotionEvent.ACTION_POINTER_UP ||
               curTouchEvent.getLastAction()==MotionEvent.ACTION_UP) //see if this event has ended
            {
                //make sure that the id that was lifted is the one we are watching
                if(curTouchEvent.getLastPointerId()==pointerId)
                    touchEnd(); //end move
            }
            else
            {
                //get the actual index of the pointer id we are looking for
                int idx = initialTouchEvent.getIndex(pointerId);

                //check if the current id was moved
                boolean hasMovedID = initialTouchEvent.hasMovedId(pointerId);
                // Until the pointer moves, the baseline event follows it. Any drift before
                // movement is detected is therefore left out of the displacement.
                if(!hasMovedID)
                {
                    // the pointer hasn't moved yet.
                    // So update the initial touch event and reset the displacement
                    // to wait for the next movement
                    initialTouchEvent.onTouchEvent(event);
                    // Re-anchor on the target's current value, so changes made to the target
                    // between gestures are kept rather than overwritten.
                    if(targetVector!=null) startPosition.set(targetVector); else startPosition.zero();
                    displacement.zero();
                }
                else
                    state = STATE_MOVING;

                //now, if we are moving, get the displacement
                if(state == STATE_MOVING)
                {
                    //get how much the event moved along
                    int curIdx = curTouchEvent.getIndex(pointerId);
                    // Indices are looked up by pointer id in each event because one pointer can
                    // sit at different indices in the baseline and current events.
                    initialTouchEvent.getDisplacementTo(newDisplacement, idx, curIdx,curTouchEvent);

                    //see if it has changed - if so, update the gesture position and fire updated event
                    if(!displacement.equals(newDisplacement, EPSILON))
                    {
                        // Copy before update(), which reads displacement.
                        displacement.set(newDisplacement);
                        update();
                    }
                }
            }
        }
        else //if we've been canceled...
        {
            //cancel if we haven't - this will reset the state to STATE_IDLE
            if(state!=STATE_IDLE)
                cancel();

            // false tells the caller this event was not consumed.
            handled=false;
        }

        return handled;
    }

    /**
     * Optional. When set, update() overwrites it: start (10,20) plus displacement (5,-3) gives
     * (15,17).
     */
    Vector2D targetVector;

    /**
     *  any updates of detected gesture (moves etc)
     */
    public void update()
    {
        if(targetVector!=null)
        {
            targetVector.set(startPosition);
            targetVector.add(displacement);
        }

        if(mUpdateListener!=null)
            mUpdateListener.onUpdated(this, displacement);
    }

    public void setTargetVector(Vector2D targetVector)
    {
        this.targetVector = targetVector;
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
