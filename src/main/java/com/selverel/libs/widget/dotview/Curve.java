/*
 * Models a chain of cubic Bezier segments through on-curve points and renders it into an Android
 * Path. The segment from points[i] to the next point uses controlPoints[2i] and
 * controlPoints[2i+1], and a closed curve adds one more segment from the last point back to
 * points[0]. The constructors size the arrays, copy the points and derive controls with
 * xAvgControls. defaultControls, lipsControls and makePointy rewrite those controls in other ways.
 * updatePath turns points and controls into path commands when the pathInvalidated flag is set or
 * a force argument is passed, and the static createPath helpers run these steps into a caller's
 * Path.
 */
package com.selverel.libs.widget.dotview;

import android.graphics.Path;

import com.selverel.math.Vector2D;
import com.selverel.math.Vector2DUtils;
import com.selverel.math.Vectord2D;

/*
*
* A bezier curve.
*
*/
public class Curve{

    /**
     * When true, a final segment joins the last point back to points[0], and the control array
     * holds two extra entries for it.
     */
    boolean closed;

    public Vectord2D[] points;//on curve
    /**
     * Two per segment: index 2i leaves points[i], and index 2i+1 arrives at the following point,
     * wrapping to points[0] for a closed curve's last segment.
     */
    public Vectord2D[] controlPoints;
    public int id = 0;

    /**
     * Rebuilt in place by updatePath; createPath replaces it with the caller's Path so the output
     * lands there.
     */
    Path path = new Path();

    /**
     * Set by updatePoints, updateControlPoints and pathInvalidated(); updatePath only redraws when
     * this is set or forced.
     */
    boolean pathInvalidated = true;


    /**
     * Copies size points from pnts starting at offset, then derives controls with xAvgControls,
     * which also draws the internal path.
     */
    public Curve(Vector2D[] pnts, int offset, int size, boolean isClosed) {
        setPoints(size, isClosed);
        updatePoints(pnts, offset, size);
        xAvgControls();
    }

    public Curve(Vectord2D[] pnts, int offset, int size, boolean isClosed) {
        setPoints(size, isClosed);
        updatePoints(pnts, offset, size);
        xAvgControls();
    }

    /**
     * Allocates fresh point and control arrays, discarding earlier contents. An open curve needs
     * at least one point, since (numPts-1)*2 would otherwise be negative; 4 points give 6 controls
     * when open and 8 when closed.
     */
    public void setPoints(int numPts, boolean isClosed){
        points = new Vectord2D[numPts];

        //points inits
        for (int i = 0; i < numPts; i++){
            points[i] = new Vectord2D();
        }

        if (isClosed) {
            controlPoints = new Vectord2D[numPts*2];
        }else {
            controlPoints = new Vectord2D[(numPts-1)*2];
        }
        for (int i = 0; i < controlPoints.length; i++){
            controlPoints[i] = new Vectord2D();
        }

        closed = isClosed;
    }

    /**
     * make a path from the points, closed special case
     *
     */
    public static void createPath(Vectord2D[] pnts, boolean isClosed, Path path){
        // The constructor has already run xAvgControls into its own new Path; defaultControls then
        // replaces those controls, and the forced update writes into the caller's path.
        Curve c = new Curve(pnts, 0, pnts.length, isClosed);
        c.defaultControls();
        c.path = path;
        c.updatePath(true);
    }


    /**
     * make a path from the points, closed special case
     *
     */
    public static void createPath(Vector2D[] pnts, boolean isClosed, Path path){
        Curve c = new Curve(pnts, 0, pnts.length, isClosed);
        c.defaultControls();
        c.path = path;
        c.updatePath(true);
    }


    /**
     * make a path from the points, closed special case
     *
     */
    public static void createPath(Vector2D[] pnts, boolean isClosed, double runningAngleLimit, Path path){
        Curve c = new Curve(pnts, 0, pnts.length, isClosed);
        c.defaultControls();
        // After the tangent controls, this pulls controls toward corners sharper than
        // runningAngleLimit, in radians.
        c.makePointy(runningAngleLimit);
        c.path = path;
        c.updatePath(true);
    }

    public int closestPoint(Vectord2D x){
        return Vector2DUtils.closestTo(x, points);
    }

    public int closestPoint(Vector2D x){
        return Vector2DUtils.closestTo(x, points);
    }

    public void updatePoints(Vector2D[] newPoints, int offset, int size){

        // Index i in newPoints maps to points[i - offset], so points must already hold at least
        // size entries.
        for (int i = offset; i < offset + size; i++){
            points[i - offset].set(newPoints[i]);
        }

        pathInvalidated = true;
    }


    public void updatePoints(Vectord2D[] newPoints, int offset, int size){

        for (int i = offset; i < offset + size; i++){
            points[i - offset].set(newPoints[i]);
        }

        pathInvalidated = true;
    }



    public void updateControlPoints(Vector2D[] newPoints, int offset, int size){

        for (int i = offset; i < offset + size; i++){
            controlPoints[i - offset].set(newPoints[i]);
        }

        pathInvalidated = true;
    }

    void updatePath(){updatePath(false);}
    public void pathInvalidated(){
        pathInvalidated = true;
    }
    void updatePath(boolean force){

        if (force || pathInvalidated) {

            // With zero or one point there is no segment to draw, so the existing path contents
            // are left as they are.
            if (points.length <= 1){
                pathInvalidated = false;
                return;
            }

            path.rewind();
            path.moveTo((float) points[0].x, (float) points[0].y);

            int i = 0;
            for (i = 1; i < points.length; i++){
                // The segment ending at points[i] starts at points[i-1], so its controls are
                // 2(i-1) and 2(i-1)+1.
                int ii = (i*2)-2;
                path.cubicTo((float) controlPoints[ii].x, (float) controlPoints[ii].y,
                        (float) controlPoints[ii+1].x, (float) controlPoints[ii+1].y,
                        (float) points[i].x, (float) points[i].y);
            }

            if (closed) {
                // After the loop, i equals points.length, so ii selects controls 2n-2 and 2n-1,
                // which exist only in the closed layout.
                int ii = (i*2)-2;
                path.cubicTo((float) controlPoints[ii].x, (float) controlPoints[ii].y,
                        (float) controlPoints[ii+1].x, (float) controlPoints[ii+1].y,
                        (float) points[0].x, (float) points[0].y);
            }

            pathInvalidated = false;
        }
    }


    /**
     * Currently only designed for fully closed, 7 points [0,6]
     *
     */
    public void lipsControls(){

        if (points.length != 7) throw new RuntimeException("designed for 7 points on lips");
        if (!closed) throw new RuntimeException("designed for closed points on lips");

        // skipSlope doubles at each step, so it carries bit i for point i, and the 0x15 mask below
        // tests that bit.
        for (int i = 0, skipSlope = 1, l = points.length; i < l; i++, skipSlope<<=1){

            int next = i+1;
            int prev = i-1;

            if (next >= points.length) next -= points.length;
            if (prev < 0) prev += points.length;

            int dir = next;
            if ((dir & 1) == 0) dir -= 1;

            if (dir < 0) dir += points.length;

            int cIndex = i*2;
            if ((skipSlope & 0x15) != 0) { //points 0, 2 and 4 get straight-line controls
                // The outgoing control sits one third of the way toward the next point: with
                // points[i]=(0,0) and points[next]=(9,3), it lands at (3,1).
                controlPoints[cIndex].set(points[next]);
                controlPoints[cIndex].sub(points[i]);
                controlPoints[cIndex].divide(3d);
                controlPoints[cIndex].add(points[i]);

                // The incoming control of point i is the previous segment's second control, 2i-1;
                // for point 0 this wraps to index 13, in the closing segment.
                cIndex -= 1;
                if (cIndex < 0) cIndex += controlPoints.length;

                controlPoints[cIndex].set(points[prev]);
                controlPoints[cIndex].sub(points[i]);
                controlPoints[cIndex].divide(3d);
                controlPoints[cIndex].add(points[i]);

            }else{

                // The tangent runs from the previous neighbour to the next one. After normalising,
                // each control is placed along it at a third of that side's neighbour distance,
                // forward for the outgoing control and backward for the incoming one.
                getTangent(i, tangent);
                double nextDistance = Math.sqrt(points[i].dis2(points[next]));
                double prevDistance = Math.sqrt(points[i].dis2(points[prev]));

                tangent.normalize();

                controlPoints[cIndex].set(tangent);
                controlPoints[cIndex].scale(nextDistance / 3d);
                controlPoints[cIndex].add(points[i]);

                cIndex -= 1;
                if (cIndex < 0) cIndex += controlPoints.length;

                controlPoints[cIndex].set(tangent);
                controlPoints[cIndex].scale(-prevDistance / 3d);
                controlPoints[cIndex].add(points[i]);
            }
        }
        // Marks the path and redraws it, so the new controls reach it.
        pathInvalidated();
        updatePath();
    }



    //avg the x values
    public void xAvgControls(){
        int length = points.length;
        // An open curve has one segment fewer than it has points; a closed one also fills the
        // wrap-around segment.
        if (!closed) length--;

        for (int i = 0; i < length; i++) {

            int next = i + 1;
            int cIndex = i * 2;

            if (next >= points.length) next -= points.length; //wrap if needed

            // dir is next when next is odd and next-1 when it is even, with -1 wrapped to the last
            // index. For 7 points, segments 0 and 1 both use point 1, and the closing segment 6->0
            // uses point 6.
            int dir = next;
            if ((dir & 1) == 0) dir -= 1;

            if (dir < 0) dir += points.length;



            // Takes the segment midpoint, replaces its y with points[dir].y, then averages the
            // result with the start point. For (0,0)->(6,4) with a dir y of 4, the midpoint
            // becomes (3,4) and the control becomes (1.5,2).
            controlPoints[cIndex].set(points[i]);
            controlPoints[cIndex].add(points[next]);
            controlPoints[cIndex].divide(2d);
            controlPoints[cIndex].y = points[dir].y;
            controlPoints[cIndex].add(points[i]);
            controlPoints[cIndex].divide(2d);
            cIndex += 1;


            if (cIndex < controlPoints.length) {
                // Uses the same shifted midpoint but averages it with the end point; the example
                // above gives (4.5,4).
                controlPoints[cIndex].set(points[i]);
                controlPoints[cIndex].add(points[next]);
                controlPoints[cIndex].divide(2d);
                controlPoints[cIndex].y = points[dir].y;
                controlPoints[cIndex].add(points[next]);
                controlPoints[cIndex].divide(2d);

            }else break;
        }
        pathInvalidated();
        updatePath();
    }


    /**
     * Writes an unnormalised direction into out: a one-sided difference at the ends of an open
     * curve, and otherwise the vector from the previous neighbour to the next one, with
     * wrap-around. An open curve needs at least two points here.
     */
    public void getTangent(int pointIndex, Vectord2D out){

        int pointIndexNEXT = pointIndex +1;
        int pointIndexPREV = pointIndex -1;

        //get neighbors

        if (!closed) {

            if (pointIndex == 0) { //first point

                out.set(points[1]);
                out.sub(points[0]);

                return;

            } else if (pointIndexNEXT == points.length) { //last point

                out.set(points[pointIndex]);
                out.sub(points[pointIndex - 1]);

                return;
            }
        }

        if (pointIndexNEXT >= points.length) pointIndexNEXT -= points.length;
        if (pointIndexPREV < 0) pointIndexPREV += points.length;


        out.set(points[pointIndexNEXT]);
        out.sub(points[pointIndexPREV]);
    }


    public void defaultControls(){

        int numPts = points.length;

        // A single point has no segment, and on an open curve getTangent would read a neighbour
        // that isn't there.
        if (numPts == 1) return;

        for (int i = 0; i < numPts; i++){

            int cIndex = i*2;
            int pointIndex = i;

            if (i >= points.length) pointIndex = i - points.length;

            getTangent(pointIndex, tangent);
            tangent.normalize();

            // -1 marks a missing neighbour. An open curve's last point has no outgoing control and
            // its first point no incoming one, so those writes are skipped.
            float rightRadius = -1;
            float leftRadius = -1;

            if ((pointIndex+1) < points.length) rightRadius = (float)Math.sqrt(points[pointIndex].dis2(points[pointIndex+1]));
            if (pointIndex > 0)                 leftRadius  = (float)Math.sqrt(points[pointIndex].dis2(points[pointIndex-1]));


            if (closed) {

                // Closed curves wrap: the last point measures to points[0], and the first point
                // measures to the last point.
                if (rightRadius < 0) rightRadius = (float)Math.sqrt(points[pointIndex].dis2(points[0]));
                if (leftRadius < 0) leftRadius = (float)Math.sqrt(points[pointIndex].dis2(points[numPts-1]));
            }

            // A zero distance from coincident points also skips the write, leaving that control as
            // it was.
            if (rightRadius > 0) {
                controlPoints[cIndex].set(tangent);
                // Example: with point (0,0), tangent (1,0) and the next point 6 units away, the
                // outgoing control is (2,0).
                controlPoints[cIndex].scale(rightRadius / 3f);
                controlPoints[cIndex].add(points[pointIndex]);
            }

            if (leftRadius > 0) {

                // Point 0's incoming control is the closing segment's last entry, index
                // numPts*2-1.
                if (cIndex == 0) cIndex = numPts*2;


                controlPoints[cIndex-1].set(tangent);
                controlPoints[cIndex-1].scale( -leftRadius / 3f);
                controlPoints[cIndex-1].add(points[pointIndex]);

            }
        }
    }

    /**
     * change the control points to the corner radius
     *
     */
    public void makePointy(double runningAngle) {

        // Scratch vectors, reused for the offsets from the current point to each neighbour.
        Vectord2D prev = new Vectord2D();
        Vectord2D next = new Vectord2D();

        int L = points.length;

        for (int i = 0; i < points.length; i++) {

            int iPrev = i - 1;
            int iNext = i + 1;

            if (closed) {

                if (iPrev < 0) iPrev += L;
                if (iNext >= L) iNext-= L;

            } else if (iPrev < 0 || iNext >= L) {
                continue; //end point, skip
            }

            Vectord2D pPrev = points[iPrev];
            Vectord2D pNext = points[iNext];
            Vectord2D pCenter = points[i];

            prev.set(pPrev);
            prev.sub(pCenter);

            next.set(pNext);
            next.sub(pCenter);

            double dot = prev.dot(next);
            double nextL = next.length();
            double prevL = prev.length();

            double divL = prevL * nextL;

            // The cosine of the angle between the two neighbour directions; acos turns it into
            // radians, from 0 for a fold-back to pi for a straight run.
            double dp = dot/divL;

            double angle = Math.acos(dp);

            // Corners at least as wide as runningAngle keep their controls. If a neighbour
            // coincides with the centre, divL is zero, dp is NaN and this test fails, so the point
            // is handled as a corner.
            if (angle >= runningAngle) continue; //o.k.

            // Controls move a fifth of the way toward each neighbour. A corner at (0,0) with
            // previous neighbour (10,0) and next neighbour (0,10) has angle pi/2 and gets the
            // incoming control (2,0) and the outgoing control (0,2).
            double rad = 0.2;
            prev.scale(rad);
            next.scale(rad);

            prev.add(pCenter);
            next.add(pCenter);

            // iPrev*2+1 is the arriving control of the segment ending at point i, and i*2 is the
            // leaving control of the segment starting there. The path is not marked invalid here,
            // so callers force updatePath afterwards, as createPath does.
            controlPoints[iPrev * 2 + 1].set(prev);
            controlPoints[i * 2].set(next);
        }
    }

    /**
     * Scales every point and control about the origin. The flag is not set, so call
     * pathInvalidated() before relying on updatePath().
     */
    public void scale(double s){

        for (int i = 0; i < points.length; i++) {
            points[i].scale(s);
        }

        for (int i = 0; i < controlPoints.length; i++) {
            controlPoints[i].scale(s);
        }
    }

    //temp objs
    Vectord2D tangent = new Vectord2D();
    Vector2D prevTangent = new Vector2D();
    //*****************************************
    //** Line/line intersection ***************
    //*****************************************
    LineIntersect intersector = new LineIntersect();


    // point, tangent
    // point, tan
    // intersect at point p1 + t1 * S1
    public class LineIntersect{

        public Vectord2D p1;
        public Vectord2D p2;
        public Vectord2D t1;
        public Vectord2D t2;
        /**
         * S1 is the multiple of t1 that takes p1 to the crossing; intersect() does not compute S2.
         */
        public double S1;
        public double S2;
        public Vectord2D intersectPoint;

        Vectord2D diff;
        Vectord2D t2Mag;

        public LineIntersect() {
            p1 = new Vectord2D();
            p2 = new Vectord2D();
            t1 = new Vectord2D();
            t2 = new Vectord2D();

            intersectPoint = new Vectord2D();

            diff = new Vectord2D();
            t2Mag = new Vectord2D();
        }

        /**
         * Copies the inputs into the fields, then solves.
         */
        public void intersect(Vector2D p1, Vector2D t1, Vector2D p2, Vector2D t2){
            this.p1.set(p1);
            this.p2.set(p2);
            this.t1.set(t1);
            this.t2.set(t2);

            intersect();
        }

        public void intersect(){

            diff.set(p2);
            diff.sub(p1);


            double t2xAbs = Math.abs(t2.x);
            double t2yAbs = Math.abs(t2.y);


            // Solves p1 + S1*t1 = p2 + S2*t2 by eliminating S2 through whichever component of t2
            // is larger, which keeps that divisor away from zero. Parallel directions make the
            // denominator zero.
            if (t2yAbs > t2xAbs) {

                // Example: p1=(0,0), t1=(1,0), p2=(2,-3) and t2=(0,1) give S1=(2-0)/(1-0)=2 and
                // intersectPoint (2,0).
                S1 = diff.x - (t2.x / t2.y) * diff.y;
                S1 /= (t1.x - (t1.y * t2.x / t2.y));

            } else {

                S1 = diff.y - t2.y * diff.x / t2.x;
                S1 /= (t1.y - (t2.y * t1.x/ t2.x));
            }

            intersectPoint.set(t1);
            intersectPoint.scale(S1);
            intersectPoint.add(p1);
        }
    }
}
