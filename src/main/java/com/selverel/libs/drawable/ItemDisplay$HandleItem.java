package com.selverel.libs.drawable;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Base for control handles. The alpha test is off, so the whole rect is hittable, and the reported
 * size is multiplied by scaleSize.
 */
class ItemDisplay$HandleItem extends ItemDisplay$Item 
{
    float scaleSize = 1.0f;
    Matrix drawMatrix = new Matrix();
    
    public ItemDisplay$HandleItem(ItemDisplay display, Bitmap bitmap, RectF point) {
        super(display, bitmap, point);
        setAlphaTest(false);
    }

    @Override
    public float getWidth() {
        return super.getWidth() * scaleSize;
    }

    @Override
    public float getHeight() {
        return super.getHeight() * scaleSize;
    }
    
    public void setScaleSize(float size) {
        scaleSize = size;
    }
    
    /**
     * Returns a shared matrix that is overwritten on each call.
     */
    public Matrix getDrawMatrix() {
        drawMatrix.set(matrix);

        drawMatrix.preScale(scaleSize, scaleSize);
        return drawMatrix;
    }
}
