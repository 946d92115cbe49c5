package com.selverel.libs.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * A widget that displays an image, you can 'sync' multiple bitmap views together 
 * to share transforms.
 *
 */
public class SyncedBitmapView extends BitmapView {
    SyncedBitmapView syncWith;
    Matrix matrix = new Matrix();

    public SyncedBitmapView(Context context) {
        super(context);
    }

    public SyncedBitmapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pushes every transform change of this view to the synced view, but only once a drawable is
     * set.
     */
    @Override 
    public void onMatrixChanged(Matrix matrix) {
        super.onMatrixChanged(matrix);
        if(syncWith != null &&
            drawable != null) {
            syncWith.setInnerTransformMatrix(matrix);
        }
    }

    /**
     * The link is one-way: only this view forwards changes. The new partner takes this view's
     * current transform at once.
     */
    public void setSync(SyncedBitmapView sbv) {
        syncWith = sbv;
        if(syncWith != null &&
            drawable != null) {
            //bring the sync'd srcView up to my scale, x, y
            getInnerTransformMatrix(matrix);
            syncWith.setInnerTransformMatrix(matrix);
        }
    }

    public SyncedBitmapView getSync() { return syncWith; }
}
