/*
 * Shows a Facebook friend picker together with a tappable row for the signed-in user, and finishes
 * as soon as one person is chosen. onCreate builds or restores the picker fragment, wires its
 * error and selection callbacks, and starts an asynchronous "me" request. That request's
 * onCompleted stores the user, reports gender to Flurry and fills the small profile picture. The
 * choice goes back through the static userSelected field rather than the result intent, so a
 * caller reads that field after RESULT_OK. onStart loads the picker data each time the activity
 * becomes visible.
 */
package com.selverel.libs.facebook;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.FriendPickerFragment;
import com.facebook.widget.ProfilePictureView;
import com.flurry.android.FlurryAgent;
import com.selverel.libs.drawable.ButtonDrawable;
import com.selverel.utils.Flurry;

import org.json.JSONException;
import org.json.JSONObject;
import com.facebook.FacebookException;
import com.facebook.widget.PickerFragment;
import android.app.Activity;
import android.view.View;

public class FriendPickerActivity extends Flurry.FragmentActivity
		implements Request.GraphUserCallback {
	
	private static final String TAG = "FriendPickerActivity";
 
    /**
     * Static so the caller can read it after this activity finishes; both the friend selection
     * listener and the me-row click write it.
     */
    public static GraphUser userSelected = null;
    public static String gender = null;
    String curUserId;
    
    FriendPickerFragment friendPickerFragment;
    ProfilePictureView mePic;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_fb_activity_friend_picker);

        // Create the picker from the intent extras on first start,
        // otherwise reuse the fragment restored by the fragment manager.

        FragmentManager fm = getSupportFragmentManager();

        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            // The fragment is configured from the launching intent's extras, so the caller decides
            // the picker's options.
            friendPickerFragment = new FriendPickerFragment(args);

            fm.beginTransaction()
                    .add(R.id.friend_picker_fragment, friendPickerFragment)
                    .commit();
        } else {
            friendPickerFragment = (FriendPickerFragment) fm.findFragmentById(R.id.friend_picker_fragment);
        }

        // Both listeners keep this activity and call back into it; they are set after the if/else
        // so a restored fragment gets them as well.
        friendPickerFragment.setOnErrorListener(new FriendPickerActivity.ErrorListener(this));

        friendPickerFragment.setOnSelectionChangedListener(new FriendPickerActivity.SelectionChangedListener(this));

        // The callback is this activity's onCompleted; until it arrives meUser is null, so tapping
        // the me row in that window ends with RESULT_CANCELED.
        Request.executeMeRequestAsync(Session.getActiveSession(), this);

        mePic = new ProfilePictureView(this);
        mePic.setPresetSize(ProfilePictureView.SMALL);

        LinearLayout meLayout = (LinearLayout) findViewById(R.id.meLayout);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mePic.setLayoutParams(vlp);
        meLayout.addView(mePic, 0);
        meLayout.setClickable(true);

		// The me row gets a ButtonDrawable background with a white base colour.
		ButtonDrawable bd = new ButtonDrawable();
		bd.baseColor = Color.WHITE;
		// OR-ing 0xff000000 sets the target colour's alpha byte to fully opaque while keeping its
		// RGB bits.
		bd.toColor |=0xff000000;
		meLayout.setBackgroundDrawable(bd);
        
        meLayout.setOnClickListener(new FriendPickerActivity.MeClickListener(this));
    }

    GraphUser meUser = null;
    /**
     * Shows the exception message in a dialog whose single Ok button only closes it; picker errors
     * and load failures both end up here.
     */
    final void onError(Exception error) {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(error.getMessage())
                .setPositiveButton("Ok", null)
                .show();
    }

    
    @Override
    protected void onStart() {
        super.onStart();

        // loadData(false) loads without forcing a reload; any exception goes to onError instead of
        // stopping the start.
        try {
	        friendPickerFragment.loadData(false);
        } catch (Exception ex) {
        	onError(ex);
        }
    }

	@Override
	public void onCompleted(GraphUser user, Response response) {
		// A null user means the request gave no user; then only the response is logged and the
		// picture stays empty.
		if (user != null) {
			meUser = user;
			JSONObject graphJson = response.getGraphObject().getInnerJSONObject();
			Log.e(TAG, "facebook json = " + graphJson);
			
			String g = null;
			
			// A missing gender key leaves g null, which skips the Flurry call below.
			try {g = graphJson.getString("gender");} catch(JSONException e) {}
			Log.d(TAG, "gender = " + g);
			
			// The comparison ignores case; male maps to byte 1 and female to byte 0 for
			// FlurryAgent.setGender, and any other value sets nothing.
			if (g != null) {
				if (g.equalsIgnoreCase("male")) {
					Log.d(TAG, "flurry gender male");
					FlurryAgent.setGender((byte)1);
				} else if (g.equalsIgnoreCase("female")) {
					Log.d(TAG, "flurry gender male");
					FlurryAgent.setGender((byte)0);
				}
			}
			
			mePic.setProfileId(meUser.getId());
		}
    	Log.d(TAG, "response = " + response);
	}

    static class ErrorListener implements PickerFragment.OnErrorListener {
	
    	final FriendPickerActivity activity;
	
    	ErrorListener(FriendPickerActivity act)
    	{
    		activity = act;
    	}
	
    	@Override
    	public void onError(PickerFragment<?> fragment, FacebookException error) {
    		activity.onError(error);
    	}
    }

    static class SelectionChangedListener implements PickerFragment.OnSelectionChangedListener {
	
    	final FriendPickerActivity activity;
	
    	SelectionChangedListener(FriendPickerActivity act)
    	{
    		activity = act;
    	}
	
    	@Override
    	public void onSelectionChanged(PickerFragment<?> fragment) {
    		// Takes the first user in the selection and finishes right away, so each launch yields
    		// one friend.
    		FriendPickerActivity.userSelected = activity.friendPickerFragment.getSelection().get(0);		
    		activity.setResult(Activity.RESULT_OK, null);
            activity.finish();
    	}
    };

    static class MeClickListener implements View.OnClickListener {
	
    	final FriendPickerActivity activity;
	
    	MeClickListener(FriendPickerActivity act)
    	{
    		activity = act;
    	}
	
    	@Override
    	public void onClick(View v) {
    		// Uses the user from the me request; if that request has not delivered a user,
    		// userSelected becomes null and the result is RESULT_CANCELED.
    		FriendPickerActivity.userSelected = activity.meUser;
    		if (FriendPickerActivity.userSelected == null)
    			activity.setResult(Activity.RESULT_CANCELED);
    		else
    			activity.setResult(Activity.RESULT_OK);
    		activity.finish();
    	}
    };
}
