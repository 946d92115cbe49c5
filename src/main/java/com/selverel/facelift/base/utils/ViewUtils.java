/*
 * Wraps a view in a new FrameLayout that takes over the view's old layout params, while the view
 * itself gets wrap-content frame params inside the frame.
 */
package com.selverel.facelift.base.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewUtils {

    public static FrameLayout wrapFrame(View v) {
        FrameLayout fl = new FrameLayout(v.getContext());
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        ViewGroup.LayoutParams flp = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(flp);
        if(lp != null) {
            fl.setLayoutParams(lp);
        }
        fl.addView(v);
        return fl;
    }

}
