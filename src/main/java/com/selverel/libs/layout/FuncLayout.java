/*
 * Places children at absolute positions chosen by an optional per-child MeasureFunc. Each measure
 * pass first measures children against the parent's specs. It then lets each visible child's
 * MeasureFunc fill its LayoutParams.state, remeasures the child with that state, and sizes the
 * layout to the furthest child edge plus padding. onLayout then puts each child at padding plus
 * state.x and state.y.
 */
package com.selverel.libs.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * FuncLayout is a View.
 * Provides a general framework allowing for custom layout functions.
 *
 */
public class FuncLayout extends ViewGroup {

    /**
     * Shared by every FuncLayout: measureCount numbers outermost passes, and measuring marks that
     * one is in progress so nested layouts reuse the same number.
     */
    static int measureCount = 0;
    static boolean measuring = false;

    int lastWidth, lastHeight;

    public FuncLayout(Context context) {
        super(context);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuncLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean onMeasureStep(int hMeasureSpec, int vMeasureSpec) {
        int childCount = getChildCount();

        int childRight = 0;
        int childBottom = 0;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        measureChildren(hMeasureSpec, vMeasureSpec);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (lp.func != null)
                lp.func.onMeasureFunc(this, child, hMeasureSpec, vMeasureSpec , measureCount);

            // state.width and state.height are used directly as MeasureSpecs, so the default 0
            // means UNSPECIFIED with size 0.
            child.measure(lp.state.width, lp.state.height);
            int right = lp.state.x + child.getMeasuredWidth();
            int bottom = lp.state.y + child.getMeasuredHeight();

            // Example: a child at x=10 with width 50 and one at x=40 with width 30 give childRight
            // 70; with 8px padding on each side the wanted width is 86.
            childRight = Math.max(childRight, right);
            childBottom = Math.max(childBottom, bottom);
        }

        final int width = Math.max(childRight + paddingLeft + paddingRight, getSuggestedMinimumWidth());
        final int height = Math.max(childBottom + paddingTop + paddingBottom, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSizeAndState(width, hMeasureSpec), resolveSizeAndState(height, vMeasureSpec));

        return false;
    }

    @Override
    protected void onMeasure(int hMeasureSpec, int vMeasureSpec) {
        boolean mainMeasure = true;
        // Only the outermost FuncLayout measure advances the cycle and later clears the flag;
        // nested ones leave both alone.
        if (!measuring) {
            measureCount++;
            measuring = true;
        } else mainMeasure = false;

        // A provisional size from lastWidth and lastHeight is set before the step, so the view
        // already has a measured size while MeasureFunc callbacks run; onMeasureStep overwrites
        // it.
        setMeasuredDimension(resolveSizeAndState(lastWidth, hMeasureSpec), resolveSizeAndState(lastHeight, vMeasureSpec));
        onMeasureStep(hMeasureSpec, vMeasureSpec);
        if (mainMeasure)
            measuring = false;
    }
    /**
     * Unlike View's three-argument method, it adds no state bits. Example: size 86 gives 60 under
     * AT_MOST 60 or EXACTLY 60, and 86 under UNSPECIFIED.
     */
    int resolveSizeAndState(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                /* Parent says we can be as big as we want. Just don't be larger
                   than max size imposed on ourselves.
                */
                result = size;
                break;

            case MeasureSpec.AT_MOST:
                // Parent says we can be as big as we want, up to specSize.
                // Don't be larger than specSize, and don't be larger than
                // the max size imposed on ourselves.
                result = Math.min(size, specSize);
                break;

            case MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Wrap-content at position 0,0; the wrap-content sizes only affect measureChildren, since
        // the final measure uses state.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // Children are placed by state and measured size only; the l, t, r, b bounds are not
            // consulted.
            int left = paddingLeft + lp.state.x;
            int top = paddingTop + lp.state.y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
    /**
     * Conversion keeps only width and height; state starts at zero and func is null.
     */
    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
    /**
     * Returns false because this layout does not scroll, so child pressed feedback is shown at
     * once.
     */
    @Override
    public boolean shouldDelayChildPressedState () {
        return false;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutState state = new LayoutState();
        MeasureFunc func;

        LayoutState startState;
        LayoutState curState;
        LayoutState lastState = new LayoutState();

        public LayoutParams(int width, int height, int x, int y) {
            super(width, height);
            state.x = x;
            state.y = y;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }
    }
    public interface MeasureFunc {
        /**
         * Called for each visible child on every measure pass, before that child is remeasured; it
         * is expected to fill the child's LayoutParams.state, and measureCycle is the same number
         * for all layouts measured within one outer pass.
         */
        void onMeasureFunc(FuncLayout parent, View child, int hMeasureSpec, int vMeasureSpec, int measureCycle);
    }
    public static class LayoutState {
        public int x;
        public int y;
        public int width;
        public int height;

        public void set(LayoutState s) {
            x = s.x; y = s.y;
            width = s.width; height = s.height;
        }
        @Override
        public boolean equals(Object o) {
            if (o instanceof LayoutState) {
                LayoutState s = (LayoutState)o;
                return s.x == x && s.y == y &&  s.width == width && s.height == height;
            }
            return false;
        }
    }

}
