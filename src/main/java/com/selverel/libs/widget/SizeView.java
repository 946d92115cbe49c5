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
     * 300. An UNSPECIFIED spec bounds nothing whatever its size (often 0, as in a scrolling
     * parent), so it becomes AT_MOST max, or stays as it is with no max. An EXACTLY spec passes
     * through, so a fixed parent size overrides the cap.
     */
    public static int getSpec(int spec, int max) {
        if (MeasureSpec.getMode(spec) != MeasureSpec.EXACTLY) {
            int h = MeasureSpec.getSize(spec);
            if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
                if (max == Integer.MAX_VALUE)
                    return spec;
                h = max;
            }
            h = Math.min(h, max);
            return MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
        } else {
            return spec;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(getSpec(widthMeasureSpec, maxWidth), getSpec(heightMeasureSpec, maxHeight));
    }
}
