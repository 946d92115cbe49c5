/*
 * A TextView that shows and hides itself with alpha animations: doFadeIn plays a decelerating
 * 0-to-1 fade and doFadeOut an accelerating 1-to-0 fade. Both animations are built once by init
 * from the constructor, and their end listeners set the matching visibility. setFadingDuration
 * retimes both together, with 250 ms as the default.
 */
package com.selverel.photoeditor.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public class FadingTextView extends TextView
{
    protected static final String TAG = "FadingTextView";

    Animation mFadeIn;

    Animation mFadeOut;

    public FadingTextView(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        // Fade-in runs from fully transparent to opaque; the decelerate curve makes it start fast
        // and settle slowly.
        mFadeIn = new AlphaAnimation(0.0f, 1.0f);
        mFadeIn.setInterpolator(new DecelerateInterpolator());
        mFadeIn.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                Log.d(TAG, "FadeIn started");
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The view is marked VISIBLE only once the fade completes, so a label started from
                // INVISIBLE stays shown after the animation is gone.
                setVisibility(View.VISIBLE);

                Log.d(TAG, "FadeIn ended");
            }
        });

        // Create the animation.
        mFadeOut = new AlphaAnimation(1.0f, 0.0f);
        mFadeOut.setInterpolator(new AccelerateInterpolator());
        mFadeOut.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                Log.d(TAG, "FadeOut started");
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // An AlphaAnimation without fill-after leaves the view at full opacity when it
                // ends, so switching to INVISIBLE is what keeps it hidden.
                setVisibility(View.INVISIBLE);

                Log.d(TAG, "FadeOut ended");
            }
        });

        setFadingDuration(250);
    }

    public void setFadingDuration(long duration)
    {
        mFadeIn.setDuration(duration);
        mFadeOut.setDuration(duration);
    }

    public void doFadeIn()
    {
        startAnimation(mFadeIn);
    }

    public void doFadeOut()
    {
        startAnimation(mFadeOut);
    }
}
