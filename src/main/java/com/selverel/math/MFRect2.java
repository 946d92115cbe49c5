/*
 * Float rectangle made of an MFPoint origin and an MFSize size. matrixizeStatic maps its top-left
 * and bottom-right corners through a matrix. When a mapped corner lands outside the image, it
 * post-translates the caller's matrix to push the corners back in, then builds a new rectangle
 * from them.
 */
package com.selverel.math;

import android.graphics.Matrix;
import android.graphics.Rect;

// a dumb rect class.
public class MFRect2 {
    public MFPoint origin;
    public MFSize size;

    public Rect toRect() {
        Rect ret = new Rect();
        ret.set((int) origin.x, (int) origin.y, (int) (origin.x + size.w), (int) (origin.y + size.h));
        return ret;
    }

    public MFRect2(MFPoint origin, MFSize size) {
        this.origin = origin;
        this.size = size;
    }

    public MFRect2() {
        origin = new MFPoint();
        size = new MFSize();
    }

    /**
     * Every matrixizeStatic call increments this static, and nothing here resets it; the recursive
     * re-check runs only while it is below 4.
     */
    public static int count = 0;

    /**
     * An identity matrix returns out unchanged; otherwise the matrix is modified and a new object
     * is returned. For example, mapped x values of -10 and 90 are translated by +10 to 0 and 100;
     * with an image width of 80, a right edge of 100 then shifts both x values left by 20.
     */
    public static MFRect2 matrixizeStatic(Matrix matrix, MFRect2 out, MFSize imgSize) {
        count++;
        if (matrix.isIdentity()) return out;

        float[] pts = new float[4];
        pts[0] = out.origin.x;
        pts[1] = out.origin.y;
        pts[2] = out.origin.x + out.size.w;
        pts[3] = out.origin.y + out.size.h;

        matrix.mapPoints(pts);
        // bounce it on the boundaries.
        boolean changed = false;
        if (pts[0] < 0) {
            matrix.postTranslate(-pts[0], 0);
            pts[2] = -pts[0] + pts[2];
            pts[0] = 0;
            changed = true;
        }
        if (pts[1] < 0) {
            matrix.postTranslate(0, -pts[1]);
            pts[3] = -pts[1] + pts[3];
            pts[1] = 0;
            changed = true;
        }
        float d = imgSize.w - pts[2];
        if (d < 0) {
            matrix.postTranslate(d, 0);
            pts[2] += d;
            pts[0] += d;
            changed = true;
        }

        d = imgSize.h - pts[3];
        if (d < 0) {
            matrix.postTranslate(0, d);
            pts[3] += d;
            pts[1] += d;
            changed = true;
        }

        if (changed && MFRect2.count < 4) {
            out = MFRect2.matrixizeStatic(matrix, out, imgSize);
        } else {
            out = new MFRect2();
            out.origin.x = pts[0];
            out.origin.y = pts[1];
            out.size.w = pts[2] - out.origin.x;
            out.size.h = pts[3] - out.origin.y;
        }
        return out;
    }
}
