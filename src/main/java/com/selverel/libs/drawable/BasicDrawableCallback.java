/*
 * Forwards drawable invalidation to a view or to another drawable, whichever the constructor
 * received. It runs scheduled frames on a Handler tied to the constructing thread's Looper, so
 * construction needs a Looper thread.
 */
package com.selverel.libs.drawable;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

public class BasicDrawableCallback implements Drawable.Callback {
	Drawable drawable;
	View view;
	Handler handler = new Handler();

	public BasicDrawableCallback(Drawable d) {
		this.drawable = d;
	}

	public BasicDrawableCallback(View v) {
		this.view = v;
	}

	public void unscheduleDrawable(Drawable who, Runnable what) {
		// Passing the drawable as the token limits removal to that drawable's posts.
		handler.removeCallbacks(what, who);
	}

	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		handler.postAtTime(what, who, when);
	}

	public void invalidateDrawable(Drawable who) {
		if (view != null)
			view.invalidate();
		if (drawable != null)
			drawable.invalidateSelf();
	}
};
