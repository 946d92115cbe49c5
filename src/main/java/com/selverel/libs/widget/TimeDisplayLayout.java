/*
 * Shows a 12-hour clock and a long-form date in two stacked text views, refreshed once a second
 * while the layout is on screen. A background thread running CountDownRunner wakes every second
 * and calls doWork, which posts updateTime to the view's UI thread, so the text views are only
 * changed through post. startThread and stopThread share the timeThread field: null means no
 * thread is running, and stopping interrupts the thread and clears the field so a later start
 * makes a fresh one. Visibility changes and the onPause/onResume signals drive those two calls.
 */
package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverel.libs.signal.SignalManager.SignalListener;

import java.util.Date;

public class TimeDisplayLayout extends LinearLayout implements SignalListener{

	TextView time;
	TextView date;
	TextView title;
	String TAG = "TimeDisplayLayout";
	private String[] daysOfTheWeek = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	private String[] monthOfTheYear = {"January", "Feburary", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Null whenever no refresh thread has been started or the last one was stopped; startThread
     * checks it so two threads never run at once from this view.
     */
    Thread timeThread;
	
    public TimeDisplayLayout(Context context) {
        super(context);
        init(context);
    }
    
    public void init(final Context context) {
    	setOrientation(LinearLayout.VERTICAL);
    	
        // Tagging this layout as a widget makes WidgetManager searches and traversals treat it as
        // one target instead of descending into its text views.
        WidgetManager.makeWidget(this);
        
        getWidth();
        
        time = new TextView(context);
        time.setTextColor(Color.GREEN);
        time.setTextSize(30);
        time.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(time);

        date = new TextView(context);
        date.setTextSize(20);
        date.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(date);

    	// Fills the text once right away, so the views are not empty before the thread's first
    	// tick.
    	updateTime();

    }
    
    @Override
    public void onVisibilityChanged (View changedView, int visibility) {

    	// isShown checks this view and every ancestor, so hiding any parent also stops the thread.
    	if(isShown()) startThread();
    	else stopThread();
    }
    
    public void startThread() {
    	
        if(timeThread == null) {
           timeThread = new Thread(new CountDownRunner());
           timeThread.start();
        }
    }
    
    public void stopThread() {
    	
    	if(timeThread != null) {
    		timeThread.interrupt();
    		timeThread = null;
    	}
    }
    
    public void updateTime() {
    	
    	try {
    			
    			Date d = new Date();
            	int h = d.getHours();
            	int m = d.getMinutes();
            	int s = d.getSeconds();
            	String dayNight = "AM";
            	
            	// Example: 13:05:09 gives h 1, and the padding below builds 01:05:09PM.
            	if(h >= 12) {
            		h -= 12;
            		dayNight = "PM";
            	}
            	// The 12-hour clock shows 12, not 0, for noon and midnight hours.
            	if(h == 0) h = 12;
            	
            	String ts = "";
            	if(h < 10) ts += "0";
            	ts += h + ":";
            	if(m < 10) ts += "0";
            	ts += m + ":";
            	if(s < 10) ts += "0";
            	ts += s + dayNight;
            	
            	time.setText(ts);
            	
            	String dateStr = "";
            	// getDay counts from 0 for Sunday and getMonth from 0 for January, matching the
            	// order of the two arrays.
            	dateStr += daysOfTheWeek[d.getDay()] + ", ";
            	dateStr += d.getDate() + " ";
            	dateStr += monthOfTheYear[d.getMonth()] + ", ";
            	// The right side of += is evaluated first, so the 1900 offset is added as an int
            	// before the year is appended to the string.
            	dateStr += d.getYear()+1900;
            	date.setText(dateStr);
            	
    	}catch(Exception e) {
    		// Any failure while formatting or setting the text also ends the refresh thread.
    		stopThread();
    	}

    }
    
    public void doWork() {

    	// Runs on the background thread, so the update is posted to run on the view's UI thread.
    	post(new Runnable() {
    		public void run() {
    			updateTime();
    		}
    	});
    }

	@Override
	public void onSignal(Object sender, Comparable<?> signal, Object[] args) {
		
		// Signals are compared by equals against plain strings; on resume the thread restarts only
		// if the view is showing.
		if(signal.equals("onPause")) stopThread();
		else if(signal.equals("onResume")) {
			
			if(isShown()) startThread();
		}
		
	}

	// Refreshes the display once a second until the thread is interrupted
	class CountDownRunner implements Runnable {
		@Override
		public void run() {
			// An interrupt during sleep throws InterruptedException and breaks out; an interrupt
			// at any other point is seen by this check on the next pass.
			while(!Thread.currentThread().isInterrupted()) {
				try {
					doWork();
					Thread.sleep(1000);
					Log.d(TAG,"Thread running ...");
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}
}
