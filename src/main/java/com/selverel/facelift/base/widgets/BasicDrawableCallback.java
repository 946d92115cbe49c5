/*
 * Sends drawable scheduling to a Handler and passes invalidation on to whichever view or drawable
 * the callback was built with.
 */
package com.selverel.facelift.base.widgets;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

public class BasicDrawableCallback implements Drawable.Callback{

    View view;
    Drawable drawable;
    public BasicDrawableCallback(Drawable drawable) {
        this.drawable = drawable;
    }

    public BasicDrawableCallback(View view) {
        this.view = view;
    }


    /**
     * Created with the instance, so it binds to the looper of the thread that constructs the
     * callback.
     */
    Handler handler = new Handler();

    /**
     * The drawable is the token, so only runnables posted for that same drawable are removed.
     */
    public void unscheduleDrawable(Drawable who, Runnable what) {
        handler.removeCallbacks(what, who);
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        handler.postAtTime(what, who, when);
    }

    public void invalidateDrawable(Drawable who) {
        if(view != null) {
            view.invalidate();
        }
        if(drawable != null) {
            drawable.invalidateSelf();
        }
    }
}
