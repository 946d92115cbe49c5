/*
 * Each button handler calls one EasyImageSharer, which has this activity as its delegate. The
 * sharer gets the image to act on from getShareBitmap, which always returns the after bitmap. The
 * before bitmap only feeds the BeforeAfterView.
 */
package com.selverel.facelift.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.selverel.facelift.base.widgets.BeforeAfterView;
import com.selverel.libs.facebook.FacebookHelper;
import com.selverel.libs.social.EasyImageSharer;
import com.selverel.utils.ActivityPasser;
import com.selverel.utils.Flurry;

/**
 * The finished photo: shows before and after side by side, and saves, shares, emails or posts
 * the after image. FaceLiftActivity.gotoFinalize hands both over through ActivityPasser.
 */
public class ShareActivity extends Flurry.Activity implements EasyImageSharer.Delegate {

	Bitmap before;
	Bitmap after;
	EasyImageSharer sharer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		before = (Bitmap)ActivityPasser.get("before");
		after = (Bitmap)ActivityPasser.get("after");

		BeforeAfterView beforeAfter = (BeforeAfterView)findViewById(R.id.beforeAfter);
		beforeAfter.setImageBitmaps(before, after);

		// This activity is both the context and the delegate; the sharer's name MyNewLook is the
		// prefix the save test finds on the saved file.
		sharer = new EasyImageSharer("MyNewLook", this, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Facebook sign-in started by facebookShare answers here.
		FacebookHelper.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public Bitmap getShareBitmap(EasyImageSharer caller) {
		return after;
	}

	/**
	 * Public with a single View parameter, the form an android:onClick layout attribute calls.
	 */
	public void onSave(View view) {
		sharer.save();
	}

	public void onShare(View view) {
		sharer.share();
	}

	public void onEmail(View view) {
		sharer.email(getString(R.string.my_new_look), getString(R.string.email_msg));
	}

	public void onFacebook(View view) {
		sharer.facebookShare();
	}
}
