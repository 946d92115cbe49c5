/*
 * Keeps several ScrollZoomView widgets on a shared pan and zoom. add installs this object as each
 * view's matrix listener, chained after any listener the view already had. When one view reports a
 * matrix, onMatrixChanged maps it through that view's inverse offset and each other view's offset,
 * then pushes the result to the rest. Views are held weakly and pruned when found dead.
 */
package com.selverel.libs.helper;

import android.graphics.Matrix;
import android.view.View;

import com.selverel.libs.widget.ScrollZoomView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *
 * SynchMatrixListener.  Apply matrix transform to multiple ScrollZoomView widgets.
 *
 */
public class SynchMatrixListener implements ScrollZoomView.OnMatrixChangedListener {

    /**
     * Weak references, so a registered view is not kept alive by this list.
     */
    ArrayList<SynchItem> viewList = new ArrayList<SynchItem>();
    Matrix reusableMatrix = new Matrix();
    /**
     * Re-entry guard: if pushing a matrix into another view calls back into this listener, the
     * nested call returns at once.
     */
    boolean changing = false;

    public int area(View v) {
        return v.getWidth() * v.getHeight();
    }
    @Override
    public void onMatrixChanged(ScrollZoomView source, Matrix m) {

        if (changing) return;
        // A hidden or zero-size source is ignored; a null source from setMatrix skips this check.
        if (source != null && (source.getVisibility() != View.VISIBLE || area(source) <= 0)) {
            return;
        }
        changing = true;

        int N = viewList.size();
        Matrix froMatrix = null;

        for (int i = 0; i < N; i++) {
            SynchItem item = viewList.get(i);
            ScrollZoomView zv = item.viewRef.get();
            if (zv == null) {
                viewList.remove(i);
                i--;
                N--;
            } else if (zv == source) {
                froMatrix = item.offInvMatrix;
                break;
            }
        }
        // A null or unregistered source means identity, so m is applied as is.
        if (froMatrix == null)
            froMatrix  = new Matrix();

        N = viewList.size();
        for (int i = 0; i < N; i++) {
            SynchItem item = viewList.get(i);
            ScrollZoomView zv = item.viewRef.get();
            if (zv == null) {
                viewList.remove(i);
                i--;
                N--;
            } else if (zv != source) {
                // postConcat left-multiplies, giving m × sourceInverse × targetOffset. Example:
                // with target offset translate(100,0), an identity source and m as scale 2, point
                // (0,0) goes to (100,0), then to (200,0).
                reusableMatrix.reset();
                reusableMatrix.postConcat(viewList.get(i).offsetMatrix);
                reusableMatrix.postConcat(froMatrix);
                reusableMatrix.postConcat(m);
                zv.setInnerTransformMatrix(reusableMatrix);
            }
        }
        changing = false;
    }

    public void add(ScrollZoomView v) {
        add(v, new Matrix());
    }

    public void add(ScrollZoomView v, Matrix offsetMatrix) {
        if (offsetMatrix == null) offsetMatrix = new Matrix();
        SynchItem item = new SynchItem();
        Matrix offsetInverseMatrix = new Matrix();
        // A non-invertible offset leaves this inverse at identity, since Matrix.invert then
        // ignores its argument.
        offsetMatrix.invert(offsetInverseMatrix);
        item.viewRef = new WeakReference<ScrollZoomView>(v);
        item.offsetMatrix = offsetMatrix;
        item.offInvMatrix = offsetInverseMatrix;
        final ScrollZoomView.OnMatrixChangedListener orig = v.getOnMatrixChangedListener();
        if (orig == null) {
            v.setOnMatrixChangedListener(this);
        } else {
            // chain the existing listener before synchronizing the other views
            v.setOnMatrixChangedListener(new ScrollZoomView.OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(ScrollZoomView view, Matrix m) {
                    orig.onMatrixChanged(view, m);
                    SynchMatrixListener.this.onMatrixChanged(view, m);
                }
            });
        }
        // Saved so remove can reinstate it, or clear the listener when it was null.
        item.origListener = orig;
        viewList.add(item);
    }
    /**
     * Restores the first matching view's saved listener and drops its entry; a view never added is
     * a no-op.
     */
    public void remove(ScrollZoomView v) {
        int i, N = viewList.size();
        for (i = 0; i < N; i++) {
            SynchItem item = viewList.get(i);
            ScrollZoomView zv = item.viewRef.get();
            if (zv == null) {
                viewList.remove(i);
                i--;
                N--;
            } else if (zv == v) {
                SynchItem origItem = viewList.get(i);
                zv.setOnMatrixChangedListener(origItem.origListener);
                viewList.remove(i);
                return;
            }
        }
    }
    /**
     * With a null source, every live view gets its own offset followed by m.
     */
    public void setMatrix(Matrix m) {
        onMatrixChanged(null, m);
    }
    /**
     * Zero is rejected; other values go to each live view, and dead entries are not pruned here.
     */
    public void setMinZoom(float f) {
        if (f == 0) throw new IllegalArgumentException("Zoom factor cannot be 0");

        for (int i = 0; i < viewList.size(); i++) {
            SynchItem item = viewList.get(i);
            ScrollZoomView zv = item.viewRef.get();
            if (zv != null) {
                zv.setMinZoom(f);
            }
        }
    }
    public void setMaxZoom(float f) {
        if (f == 0) throw new IllegalArgumentException("Zoom factor cannot be 0");

        for (int i = 0; i < viewList.size(); i++) {
            SynchItem item = viewList.get(i);
            ScrollZoomView zv = item.viewRef.get();
            if (zv != null) {
                zv.setMaxZoom(f);
            }
        }
    }

    static class SynchItem {
        Matrix offsetMatrix;
        Matrix offInvMatrix;
        WeakReference<ScrollZoomView> viewRef;
        ScrollZoomView.OnMatrixChangedListener origListener;
    }
}
