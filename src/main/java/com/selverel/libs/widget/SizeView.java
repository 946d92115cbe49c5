package com.selverel.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeView extends FrameLayout {
    /**
     * MAX_VALUE means no cap until setMaxSize is called.
     */
    int maxWidth = Integer.MAX_VALUE;
    int maxHeight = Integer.MAX_VALUE;

    public SizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeView(Context context) {
        this(context, null);
    }

    public void setMaxSize(int w, int h) {
        maxWidth = w;
        maxHeight = h;
        requestLayout();
    }

    /**
     * Non-EXACTLY specs become AT_MOST capped at max, e.g. AT_MOST 500 with max 300 gives AT_MOST
     * 300. An EXACTLY spec passes through, so a fixed parent size overrides the cap.
     */
    public static int getSpec(int spec, int max) {
        if (MeasureSpec.getMode(spec) != MeasureSpec.EXACTLY) {
            int h = MeasureSpec.getSize(spec);
            h = Math.min(h, max);
            int s = MeasureSpec.AT_MOST;
            return MeasureSpec.makeMeasureSpec(h, s);
        } else {
            return spec;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(getSpec(widthMeasureSpec, maxWidth), getSpec(heightMeasureSpec, maxHeight));
    }
}
