/*
 * Drives Facebook login and permission flows for two tasks, picking a friend's photo and posting
 * an image, through one shared instance created when the class loads. Each public flow records its
 * goal in mainGoal and checks the active session's permissions. It then either proceeds, or queues
 * a retry of itself in onTokenUpdated and asks for the missing permissions. The session reports
 * back through call, which posts success or failure work to the handler; that work runs the queued
 * retries and then notifies goal listeners. The host activity must forward onActivityResult so the
 * session and the two picker screens can continue the flow.
 */
package com.selverel.libs.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.FriendPickerFragment;
import com.selverel.libs.RequestCodes;
import com.selverel.libs.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class FacebookHelper implements Session.StatusCallback {
	private final static String tag = "FacebookHelper";
	
	public static int REQUEST_FRIEND_PICKER = RequestCodes.nextCode(FacebookHelper.class, 1);
	public static int REQUEST_PHOTO_PICKER  = RequestCodes.nextCode(FacebookHelper.class, 2);
	/**
	 * mainGoal is what the caller asked for; curGoal is the step in progress, such as
	 * getPermissions while a permission request is pending. Listeners hear success only when the
	 * two match.
	 */
	static GoalsEnum mainGoal, curGoal;
	
	/**
	 * Created on the UI thread by init, so posted work runs on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Commands run once the session opens, and commands run after new permissions arrive; both
	 * lists are emptied after each run and when the session closes.
	 */
	ArrayList<Runnable> onStatusOpened = new ArrayList<Runnable>();
	ArrayList<Runnable> onTokenUpdated = new ArrayList<Runnable>();
	
	ArrayList<OnGoalStatusListener>	   goalListeners = new ArrayList<OnGoalStatusListener>();
	
    ReentrantLock lock = new ReentrantLock();
    
	static FacebookHelper helper;

	/**
	 * Last state seen by call, with OPENED_TOKEN_UPDATED stored as OPENED; it tells a repeated
	 * OPENED apart from a fresh one.
	 */
	SessionState prevState = SessionState.CLOSED;
	
	public enum GoalsEnum
	{ 
		login, getPicture, getPermissions, uploadPicture,
	}
	
	public enum StatusEnum
	{ 
		failed, success,
	}
	
	public interface OnGoalStatusListener {
		public void onGoalStatusChanged(GoalsEnum goal, StatusEnum status);
		
	}
	
	/**
	 * Creates the shared helper. Must be called on the UI thread.
	 */
	static void init()
	{
		// The static block below calls this at class load, so the first use of the class must
		// happen on the UI thread or loading the class throws.
		if(helper == null) {
			if(ThreadUtils.isUIThread()) {
				helper = new FacebookHelper();
			} else {
				throw new RuntimeException("Must happen on uithread");
			}
		}
	}
	
	public static FacebookHelper getShared()
	{
		return helper;
	}
	 
	static {
		init();
	}
	
	public boolean addOnGoalStatusListener(OnGoalStatusListener listener)
	{
		// Duplicates by equals are ignored, and the return value tells whether the listener was
		// added.
		if(!goalListeners.contains(listener)) {
			goalListeners.add(listener);
			return true;
		}
		return false;
	}
	
	public boolean removeOnGoalStatusListener(OnGoalStatusListener listener)
	{
		return goalListeners.remove(listener);
	}
	
	public void goalStatusChanged(GoalsEnum goal, StatusEnum status)
	{
		for (int i = 0; i < goalListeners.size(); i++) {
			goalListeners.get(i).onGoalStatusChanged(goal, status);
		}
	}
	
	public static Session.StatusCallback getStatusCallback()
	{
		return helper;
	}
	
	public static void addToList(List<Runnable> list, Runnable cmd)
	{
		if(!list.contains(cmd)) {
			list.add(cmd);
		}
	}
	
	public void addStatusOpened(Runnable cmd)
	{
		if(!onStatusOpened.contains(cmd)) {
			onStatusOpened.add(cmd);
		}
	}
	
	public void addTokenUpdated(Runnable cmd)
	{
		addToList(onTokenUpdated, cmd);
	}
	
	public static void login(Activity activity, Session.StatusCallback statusCallback, Session.OpenRequest req)
	{
		// Does nothing while an active session exists and is not closed, so the given callback and
		// request are dropped in that case.
		if(Session.getActiveSession() == null || Session.getActiveSession().isClosed()) {
			curGoal = GoalsEnum.login;
			if(req != null) {
				req.setCallback(statusCallback);
				Session.openActiveSession(activity, true, req);
			}
			else {
				Session.openActiveSession(activity, true, statusCallback);
			}
		}
	}

	
	
	public static boolean isSessionOpen()
	{
		return Session.getActiveSession() != null && Session.getActiveSession().isOpened(); 
	}
	
	public static void getPicture(final Activity activity)
	{
		mainGoal = GoalsEnum.getPicture;
		final boolean hasUserPhotos, hasFriendsPhotos;
		if(!isSessionOpen()) { 
		}
		// The picker starts only when both photo permissions are present; permission names compare
		// case-insensitively.
		if(isSessionOpen()) {
			List<String> l = Session.getActiveSession().getPermissions();
			boolean hasUP = false, hasFP = false; 
			for (int i = 0; i < l.size(); i++) {
				String per = l.get(i);
				Log.d(tag, "permision " + per);
				if(per.equalsIgnoreCase("user_photos")) {
					hasUP = true;
				} else if(per.equalsIgnoreCase("friends_photos")) {
					hasFP = true;
				}
			}
			hasUserPhotos = hasUP;
			hasFriendsPhotos = hasFP;
		} else {
			hasUserPhotos = false;
			hasFriendsPhotos = false;
		}
		
		
		if(hasFriendsPhotos && hasUserPhotos) {
			Log.d(tag, "starting friends activity");
			curGoal = GoalsEnum.getPicture;
			Intent intent = new Intent(activity, FriendPickerActivity.class);

			// single-select picker for the current user, without a title bar
			intent.putExtra(FriendPickerFragment.USER_ID_BUNDLE_KEY, (String)null);
			intent.putExtra(FriendPickerFragment.MULTI_SELECT_BUNDLE_KEY, false);
			intent.putExtra("com.facebook.widget.PickerFragment.ShowTitleBar", false);
            
			activity.startActivityForResult(intent, REQUEST_FRIEND_PICKER);
		} else {
			Log.d(tag, "asking permissions");
			// Queues a retry of this method for the next token update. It then asks for the
			// permissions on the active session, or opens a new session requesting them if none
			// exists.
			curGoal = GoalsEnum.getPermissions;
			helper.addTokenUpdated(new GetPictureRetryRunnable(activity));
			
			List<String> permissions = new ArrayList<String>();
			permissions.add("user_photos");
			permissions.add("friends_photos");
			Session.NewPermissionsRequest req = new Session.NewPermissionsRequest(activity, permissions);
			req.setCallback(helper);
			if(Session.getActiveSession() != null) {
				Session.getActiveSession().requestNewReadPermissions(req);
			} else {
				Session.OpenRequest openReq = new Session.OpenRequest(activity);
				openReq.setPermissions(permissions);
				openReq.setCallback(helper);
				login(activity, helper, openReq);
			}
		}
	}
	
	/**
	 * Upload image to facebook
	 */
	public static void uploadPhoto(final Activity activity, final Bitmap image)
    {
        uploadPhoto(activity,image,null);
    }
    public static void uploadPhoto(final Activity activity, final Bitmap image, final String message)
    {
		mainGoal = GoalsEnum.uploadPicture;
		Log.d(tag, "uploadPhoto(..)");
		final boolean hasPublishPermission;
		if(!isSessionOpen()) { 
		}
		if(isSessionOpen()) {
			List<String> l = Session.getActiveSession().getPermissions();
			boolean hp = false;
			for (int i = 0; i < l.size(); i++) {
				String per = l.get(i);
				Log.d(tag, "permision " + per);
				// Only publish_stream counts as permission to post.
				if(per.equalsIgnoreCase("publish_stream")) {
					hp = true;
				}
			}
			hasPublishPermission = hp;
		} else {
			hasPublishPermission = false;
		}
		
		if(!hasPublishPermission) {
			Log.d(tag, "asking permissions");
			curGoal = GoalsEnum.getPermissions;
			// Retries the whole upload with the same bitmap and message after a token update;
			// postFail discards it instead on failure.
			helper.addTokenUpdated(new Runnable(){

				@Override
				public void run() {
                    FacebookHelper.uploadPhoto(activity,image,message);
				}
				
			});
			
			List<String> permissions = new ArrayList<String>();
			permissions.add("publish_stream");
			Session.NewPermissionsRequest req = new Session.NewPermissionsRequest(activity, permissions);
			req.setCallback(helper);
			if(Session.getActiveSession() != null) {
				Session.getActiveSession().requestNewPublishPermissions(req);
			} else {
				Session.OpenRequest openReq = new Session.OpenRequest(activity);
				openReq.setPermissions(permissions);
				openReq.setCallback(helper);
				login(activity, helper, openReq);
			}
		} else {
			// With permission held, the upload starts right away and curGoal matches mainGoal.
			curGoal = GoalsEnum.uploadPicture;
			PostImageTask postTask = new PostImageTask(image, activity, message);
			postTask.execute((Void[]) null);
		}
    }
	
	public static boolean onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data)
	{ 
		if(Session.getActiveSession() == null)
			return false;
		boolean ok = Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
		// Checked after forwarding, so the session has already seen the result; a closed session
		// during login or permission steps returns false.
		if((curGoal == GoalsEnum.login || curGoal == GoalsEnum.getPermissions) && Session.getActiveSession().isClosed()) {
			// just canceled login
			return false;
		}
		if(!ok) {
		    // Results the session did not consume may come from the two pickers. A chosen friend,
		    // read from FriendPickerActivity's static selection, opens the photo picker with that
		    // friend's id as the intent data.
		    if(requestCode == REQUEST_FRIEND_PICKER) { 
                if(resultCode == Activity.RESULT_CANCELED) {
                    return false;
                }
		        String id = FriendPickerActivity.userSelected.getId(); 
		        Intent intent = new Intent(activity, PhotoPickerActivity.class);
                intent.setData(Uri.parse(id));
                activity.startActivityForResult(intent, REQUEST_PHOTO_PICKER);
                return true;
            } else if(requestCode == REQUEST_PHOTO_PICKER && resultCode == Activity.RESULT_CANCELED) {
                // Go back
                getPicture(activity);
                return true;
            }
        }
		return ok;
	}
	
	static void runList(ArrayList<Runnable> runs)
	{
		// Runs in insertion order on the handler thread, then empties the list.
		for (int i = 0; i < runs.size(); i++) {
			runs.get(i).run();
		}
		runs.clear();
	}
	
	public void postSoon(Runnable r)
	{
		// A 1 ms delay moves the work to a later pass of the UI thread's message queue, after the
		// current callback returns.
		handler.postDelayed(r, 1);
	}
	
	public void postSuccess()
	{
		postSoon(new Runnable(){

			@Override
			public void run() {
		    	lock.lock();
				// Retries run before the goal check, so a retried flow that sets curGoal to
				// mainGoal is reported as a success in this same pass.
				runList(onTokenUpdated);
				if(mainGoal != null && mainGoal.equals(curGoal)) 
					goalStatusChanged(mainGoal, StatusEnum.success);
		    	lock.unlock();
			}
			
		});
	}
	
	public void postFail()
	{
		// Queued retries are cleared at once, not in the posted work, so retries queued before the
		// failure never run.
		onTokenUpdated.clear();
		postSoon(new Runnable(){

			@Override
			public void run() {
		    	lock.lock();
				// A failed plain login is not reported; any other step reports failure for
				// mainGoal.
				if(curGoal != null && !curGoal.equals(GoalsEnum.login))
					if(mainGoal != null) 
						goalStatusChanged(mainGoal, StatusEnum.failed);
		    	lock.unlock();
			}
			
		});
	}
	 
	@Override
	public void call(Session session, SessionState state, Exception exp) { 

		lock.lock();
		Log.d(tag, "SessionState = " + state.toString());
		// A token update always counts as success. An OPENED right after another OPENED or a token
		// update counts as failure; any other OPENED counts as success.
		if(state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
			postSuccess();
		} else if(state.equals(SessionState.OPENED)) {
			if(prevState.equals(SessionState.OPENED)) {
				postFail();
			} else {
				postSuccess();
			}
		}
		// Any opened state runs the onStatusOpened commands on the handler, under the same lock.
		if(state.isOpened()) { 
			postSoon(new Runnable() {
				@Override
				public void run() {
			    	lock.lock();
					runList(onStatusOpened);
			    	lock.unlock();
				}
			});
		}
		// Closing drops all queued commands and the active session, so the next login or flow
		// opens a fresh session.
		if(state.isClosed()) {
	    	onStatusOpened.clear();
	    	onTokenUpdated.clear();
	    	Session.setActiveSession(null);
		}

		lock.unlock();

		// Recorded after unlocking; the token-update state is folded into OPENED, so the next
		// OPENED is treated as a repeat.
		prevState = state;
		
		if(prevState.equals(SessionState.OPENED_TOKEN_UPDATED))
			prevState = SessionState.OPENED;
	}
	
}
