package com.selverel.libs.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selverel.libs.utils.ThreadUtils;

import java.util.ArrayList;

/**
 * Dimmed overlay with a text line above an indeterminate spinner. It is shown while any registered
 * processing object is still reachable, or through direct show calls.
 */
public class ProgressOverlay extends FrameLayout 
{
    private static final String TAG = "ProgressOverlay"; 

    ProgressBar progress;
    TextView textView;
    
    boolean beStackLike = false;
    int showCount = 0;

    ArrayList<ProgressOverlayWeakRef> processingObjects = new ArrayList<ProgressOverlayWeakRef>();
    // Whether the last updateVisibility found objects and showed the overlay for them.
    boolean processingShown = false;

    LinearLayout centerItems;

    public ProgressOverlay(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
		WidgetManager.makeWidget(this);
        
        // A clickable view consumes the touches it receives, so views behind the overlay get no
        // input while it is up.
        setClickable(true);
        // Black at alpha 0x88, about 53% opaque, so the content underneath stays faintly visible.
        setBackgroundColor(0x88000000);
        
        centerItems = new LinearLayout(getContext());
        centerItems.setOrientation(LinearLayout.VERTICAL);
        centerItems.setGravity(Gravity.CENTER);
        
        LayoutParams pl = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pl.gravity = Gravity.CENTER;
		centerItems.setLayoutParams(pl);
        addView(centerItems);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        centerItems.addView(textView);
        
        progress = new ProgressBar(context);
        centerItems.addView(progress);
        
        progress.setIndeterminate(true);
        
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progress.setLayoutParams(p);
		
		p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(p);
    }
    

    public ProgressOverlay(Context context)
    {
    	this(context, null, 0);
    }

    public ProgressOverlay(Context context, AttributeSet attrs)
    {
    	this(context, attrs, 0);
    }

    /**
     * Set be stack like
     *	All show calls must be followed by a hide call if this is true
     * @param doIt true if you should be stack like
     */
    public synchronized void setBeStackLike(boolean doIt)
    {
    	this.beStackLike = doIt;
    	// Switching modes resets the count, so show calls made under the old mode do not carry
    	// over.
    	showCount = 0;
    }
    
    /**
     * Increment a show call if we should stack like
     * @return the current count to be shown
     */
    public synchronized int incrementShow()
    {
    	showCount++;
		return showCount;
    }
    
    
    /**
     * Decrement a show call if we shoudl stack like
     * @return the current count to be shown
     */
    public synchronized int decrementShow()
    {
    	showCount--;
    	// More hides than shows in stack-like mode is an error and throws.
    	if (showCount < 0)
    		throw new IllegalStateException("too many decrements: " + showCount);
		return showCount;
    }
    
    /**
     * Add a processing object
     * 	This is an object we will use to check if we are still processing some data
     * @param object the object to add
     */
    public synchronized void addProcessingObject(Object object)
    {
    	// A fresh wrapper matches an existing entry because equality goes by the referent, so
    	// registering the same object twice adds nothing.
    	ProgressOverlayWeakRef ref = new ProgressOverlayWeakRef(object);
    	if (!processingObjects.contains(ref)) // if were not already in the array
    	{
    		Log.d(TAG, "adding " + object);
    		processingObjects.add(ref); // add the object reference
    		updateVisibility();
    	}
    }
    
    /**
     * Remove a processing object from our array
     * @param object check if we still have this object
     */
    public synchronized void removeProcessingObject(Object object)
    {
		Log.d(TAG, "removing " + object);
    	ProgressOverlayWeakRef ref = new ProgressOverlayWeakRef(object);
    	int count = 0;
    	// Removes every entry equal to the object, not just the first.
    	while (processingObjects.remove(ref) == true)
    		count++;
		Log.d(TAG, "removed " + count);
    	{
    		updateVisibility();
    	}
    }
    
    /**
     * Loop through our weak reference array and check if they're all still there
     */
    public synchronized void refreshProcessing()
    {
    	// Drops entries whose referent has been collected. i is stepped back so the element that
    	// shifts into slot i is also checked.
    	for (int i=0; i<processingObjects.size(); i++)
    	{
    		Object obj = processingObjects.get(i).get();
    		if (obj == null)
    		{
    			processingObjects.remove(i);
    			i--;
    		}
    	}    	
    }
    
    /**
     * Update visibility based on what's still being processed
     */
    public synchronized void updateVisibility()
    {
    	// Collected objects are pruned first, so they cannot keep the overlay visible.
    	refreshProcessing();
    	// In stack-like mode the objects together count as one show: only a change between none
    	// and some shows or hides.
    	boolean processing = processingObjects.size() > 0;
    	if (beStackLike && processing == processingShown)
    		return;
    	processingShown = processing;
    	if (processingObjects.size() > 0)
    	{
			Log.d(TAG, "there are " + processingObjects.size() + " objects");
			show(true);
    	} else
    	{
    		show(false);
    	}
    }
    
    /**
     * Attach to a particular view
     * @param parent the parent view
     * @param params the layout params we should use if you can
     */
    public void attachTo(ViewGroup parent, ViewGroup.LayoutParams params)
    {
    	if (params != null)
    	{
    		params.width = params.height = LayoutParams.FILL_PARENT;
    		setLayoutParams(params);
    	}
    	parent.addView(this);
    	// A view built in code has no layout params until the parent assigns defaults in addView,
    	// so they can only be widened after adding.
    	if (params == null)
    	{
    	    ViewGroup.LayoutParams myParams = this.getLayoutParams();
    	    myParams.width = myParams.height = LayoutParams.FILL_PARENT;
    	}
    }
    
    public void attachTo(Activity activity)
    {
    	// android.R.id.content is the activity's content frame, so the overlay covers all of the
    	// activity's content.
    	ViewGroup fl = (ViewGroup)activity.findViewById(android.R.id.content);
    	attachTo(fl, null);
    }
    
    
    public synchronized void show(final boolean state)
    {
    	// Views may only be changed on the UI thread. An off-thread call re-posts itself to the
    	// main handler and returns at once, so the change is applied later.
    	if (ThreadUtils.isUIThread() == false)
    	{
			ThreadUtils.getMainHandler().post(new Runnable() {
				public void run() 
				{
					show(state);
				}
			});	
    		return;
    	}

    	int newCount = 0;
    	// In stack-like mode the overlay stays visible while shows outnumber hides. Otherwise the
    	// last call decides.
    	if (beStackLike)
    	{
    		if (state)
    			newCount = incrementShow();
    		else 
    			newCount = decrementShow();
    	} else
    	{
    		newCount = state? 1 : 0;
    	}
    	
    	if (newCount > 0)
		{
    		setVisibility(View.VISIBLE);
			// Keeps the overlay above siblings that were added after it.
			bringToFront();
		} else
			setVisibility(View.GONE);
    }

    
    public void setText(final String text)
    {
    	if (ThreadUtils.isUIThread() == false)
    	{
			ThreadUtils.getMainHandler().post(new Runnable() {
				public void run() 
				{
					setText(text);
				}
			});	
    		return;
    	}
    	textView.setText(text);
    }


    public synchronized boolean isProcessing()
    {
    	// Also true after a plain show(true) when no processing objects are registered.
    	return (getVisibility() == View.VISIBLE) || (processingObjects.size() > 0);
    }
}
