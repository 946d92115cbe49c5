/*
 * A slider widget that stacks a centered white title above a SeekBar, with a FadingTextView
 * overlaid on top that shows the value as a percentage. The class listens to its own SeekBar.
 * Touching the bar places the label over the thumb and fades it in, dragging moves it, and
 * releasing fades it out. Each event is then forwarded, with this widget as the source, to the one
 * optional OnSeekBarChangeListener. A text size, when given, is applied to both the title and the
 * label, and it also sizes the label's rounded background.
 */
package com.selverel.photoeditor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selverel.photoeditor.common.Constants;
import com.selverel.photoeditor.common.LayoutSizes;
import com.selverel.photoeditor.common.ViewUtility;
import com.selverel.utils.DeviceInfo;

public class LabeledSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener
{
    public interface OnSeekBarChangeListener
    {
        public void onStartTrackingTouch(LabeledSeekBar sb, int position);

        public void onStopTrackingTouch(LabeledSeekBar sb, int position);

        public void onProgressChanged(LabeledSeekBar sb, int position, boolean isUserInitiated);
    }

    private static final String TAG = "LabeledSeekBar";

    SeekBar mSeekBar;

    /**
     * Upper end of the range: set on the SeekBar in init, used to clamp setProgressValue, and used
     * as the divisor in getPercentProgress.
     */
    int mMaxProgress = 100;

    FadingTextView mProgressLabel;

    TextView mTitle;

    LinearLayout mContainer;

    LinearLayout mProgressLabelContainer;

    /**
     * May stay null; every forwarding callback checks it first.
     */
    OnSeekBarChangeListener listener;

    /**
     * -1 means no size was given; mTextSizeSpecified records whether setTextSize has run.
     */
    float mTextSize = -1;

    boolean mTextSizeSpecified = false;

    public LabeledSeekBar(Context context, String title)
    {
        super(context);
        mTextSize = -1;
        mTextSizeSpecified = false;
        init(context, title);
    }

    public LabeledSeekBar(Context context, String title, float textSize)
    {
        super(context);
        mTextSize = textSize;
        mTextSizeSpecified = true;
        init(context, title);
        // This must follow init, because setTextSize writes to mTitle and mProgressLabel, which
        // init creates.
        setTextSize(textSize);
    }

    private void init(Context context, String title)
    {
        LinearLayout.LayoutParams lp;

        mContainer = new LinearLayout(context);
        lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(lp);
        mContainer.setOrientation(LinearLayout.VERTICAL);

        mTitle = new TextView(context);
        lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitle.setLayoutParams(lp);
        mTitle.setText(title);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setGravity(Gravity.CENTER);
        ((LinearLayout.LayoutParams) mTitle.getLayoutParams()).bottomMargin = DeviceInfo.dpToPixels(4);

        mSeekBar = new SeekBar(context);
        lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mSeekBar.setLayoutParams(lp);
        mSeekBar.setMax(mMaxProgress);
        mSeekBar.setOnSeekBarChangeListener(this);
        // On down and move, the SeekBar asks its ancestors not to intercept touches, so a
        // scrolling container cannot take over a drag. Returning false leaves the SeekBar's own
        // handling untouched.
        mSeekBar.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                int action = event.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Disallow the parent to intercept touch events.
                        mSeekBar.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Let the SeekBar handle the event.
                return false;
            }
        });

        mContainer.addView(mTitle);
        mContainer.addView(mSeekBar);

        mProgressLabel = new FadingTextView(context);
        mProgressLabel.setTextColor(Color.WHITE);
        mProgressLabel.setGravity(Gravity.CENTER);
        // The label starts hidden; doFadeIn's end listener is what makes it visible.
        mProgressLabel.setVisibility(View.INVISIBLE);

        mProgressLabelContainer = new LinearLayout(getContext());
        mProgressLabelContainer.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressLabelContainer.addView(mProgressLabel);

        // The label row is added after the title/bar column, so the FrameLayout draws it on top,
        // over the title area.
        addView(mContainer);
        addView(mProgressLabelContainer);

        int padding = DeviceInfo.dpToPixels(20);
        ViewUtility.applyPhotoEditorThemeToSeekBar(mSeekBar, padding, padding);
    }

    public int getMaxProgress()
    {
        return mMaxProgress;
    }

    /**
     * Divides without clamping: 25 with a max of 100 gives 0.25, and 150 gives 1.5.
     */
    public float getPercentProgress(int progress)
    {
        return ((float) progress) / ((float) mMaxProgress);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Out-of-range input is clamped, so -5 becomes 0 and 150 becomes 100. The SeekBar then reports
     * the change with fromUser false, which notifies the listener but does not move the label.
     */
    public void setProgressValue(int progress)
    {
        if (progress < 0)
        {
            progress = 0;
        }
        else if (progress > mMaxProgress)
        {
            progress = mMaxProgress;
        }
        mSeekBar.setProgress(progress);
    }

    public void setTextSize(float textSize)
    {
        mProgressLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextSize = textSize;
        mTextSizeSpecified = true;

        setupProgressTextView(mTextSize);
    }

    /**
     * This runs only through setTextSize. With the one-argument constructor, the label keeps
     * default layout params and has no background.
     */
    private void setupProgressTextView(float textSize)
    {
        mProgressLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The width is fixed to the widest text, "100%", plus 20%, so the label does not change
        // size as the digits change.
        int targetWidth = (int) (mProgressLabel.getPaint().measureText("100%") * 1.2);
        mProgressLabel.setLayoutParams(new LinearLayout.LayoutParams(targetWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Constants.POPUP_BG_COLOR);
        // The corner radius scales with the text size times LayoutSizes.cornerRadius.
        gradientDrawable.setCornerRadius((float) (textSize * LayoutSizes.cornerRadius));
        mProgressLabel.setBackgroundDrawable(gradientDrawable);
    }

    public void setSeekPadding(int left, int top, int right, int bottom)
    {
        mSeekBar.setPadding(left, top, right, bottom);
    }

    /**
     * Centres the label on the thumb's fraction of the bar width, then clamps it inside the bar.
     * For example, with w=400 and tw=60: progress 50 gives 200-30=170; progress 0 gives -30, which
     * clamps to 0; progress 100 gives 370, and since 370+60>400 it becomes 340.
     */
    private void moveProgressLabelTo(int progress)
    {
        int w = mSeekBar.getWidth();
        int tw = mProgressLabel.getWidth();
        int padding = (int) (w * (((double) progress) / ((double) mSeekBar.getMax()))) - tw / 2;
        // Proactively clamp the position before actually updating the display
        if (padding < 0)
        {
            padding = 0;
        }
        else if (padding + tw > w)
        {
            padding = w - tw;
        }
        mProgressLabel.setText(progress + "%");
        mProgressLabelContainer.setPadding(padding, 0, 0, 0);
        mProgressLabelContainer.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only user drags move the label, since it is only shown while a touch is being tracked.
        if (fromUser)
        {
            moveProgressLabelTo(progress);
        }

        if (listener != null)
        {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // The label is positioned before it fades in, so it appears at the thumb rather than at
        // its previous spot.
        int progress = mSeekBar.getProgress();
        moveProgressLabelTo(progress);
        mProgressLabel.doFadeIn();

        if (listener != null)
        {
            listener.onStartTrackingTouch(this, progress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        mProgressLabel.doFadeOut();
        int progress = mSeekBar.getProgress();
        if (listener != null)
        {
            listener.onStopTrackingTouch(this, progress);
        }
    }
}
