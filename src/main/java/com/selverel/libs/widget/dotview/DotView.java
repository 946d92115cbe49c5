package com.selverel.libs.widget.dotview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.libs.utils.events.TouchMoveAllGesture;
import com.selverel.libs.widget.ScrollZoomView;
import com.selverel.math.MatrixUtils;
import com.selverel.math.Vector2D;
import com.selverel.math.Vectord2D;
import com.selverel.utils.DeviceInfo;

import java.util.ArrayList;

/**
 * Custom view that defines a path to be edited
 */
public class DotView extends ScrollZoomView
{
	private static final String TAG = "DotView";
	public static interface Delegate {

		/**
		 * Updates curve with the New Control Points after user edit
		 * Return true if overridden to draw something else, please invalidate path
		 */
		public boolean curveUpdated(DotView v, int curve, Curve c, Path path);

	}

	public static interface TouchDelegate {

		public void onChanged(Vector2D closest, Vector2D touch);
		public void onStarted(Vector2D closest, Vector2D touch);
		public void onEnded();

	}

    /**
     * Wraps the point and uses the Vector2D overload, so both overloads follow the same tolerance
     * rule.
     */
    public Vectord2D closestPoint(Vectord2D point)
    {
    	return closestPoint(new Vector2D(point));
    }
    
    /**
     * Returns the nearest point over all curves, or null when there are no curves or nothing lies
     * within the tolerance.
     */
    public Vectord2D closestPoint(Vector2D point)
    {
    	double min = Double.MAX_VALUE; 
		Vectord2D closest = null;

		// The tolerance applies only when easyTouch is off and no point is held. Otherwise min
		// starts at Double.MAX_VALUE, so any point matches and a held drag is never dropped for
		// moving too far.
		if(!easyTouch && 
				pointMover.point == null)
		{
			// touchTolerance is in screen pixels, but the points are in content units, so it is
			// divided by the zoom. For example, a tolerance of 42 px at scale 2 allows 21 content
			// units.
			float s = getScaleAmount();
			min = touchTolerance / s;
		}

    	for(int i=0; i<curves.size(); i++){
    		Curve c = curves.get(i);
    		int closestPoint = c.closestPoint(point);
    		
    		Vectord2D closestPointToV = c.points[closestPoint];
    		double dist = Math.sqrt( closestPointToV.dis2( point ) );
    		if(dist < min){
    			min = dist;
    			closest = closestPointToV;
    		}
    	}
    	
    	return closest;
    }

	public DotView(Context context) 
	{
		super(context);
		initDotView();
	}
	
	public DotView(final Context context, final AttributeSet attrs) 
	{
		super(context, attrs);
		initDotView();
	}
	
	boolean isOnDot = false;
	
	/**
	 * draws a line from the last touch event point, to the location of the point being moved  
	 */
	public boolean drawMoveLine = true;
	
	/**
	 * used in touch event to determine if a point is reasonably close to 
	 * the last touch event. If not, no point is done.
	 */
	double touchTolerance;
	
	/** if false, will not let you move points that have not been touched.
	 * Use to prevent accidentally moving points 
	 */
	public boolean easyTouch = true;
	
	float radius;
	float highlightRadius;
	
	float scaledHighlightRadius;
	float scaledRadius;
	
	/**
	 * A Custom touch delegate that supports touch events
	 */
	private TouchDelegate mTouchDelegate;
	
	/**
	 * Returns early in the layout editor, so paints and radii are left at their field defaults
	 * there.
	 */
	@TargetApi(11)
	public void initDotView()
	{	
        if(isInEditMode()){
        	return;
        }
		
        setBackgroundDrawable(null);
        
        if(DeviceInfo.getAPILevel() >= 11){
        	setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        
        setRadiiToDefault();
		
		setDrawingCacheEnabled(false);
		
		setMinTouches(2);
		autoFitMethod = AUTO_FIT_NONE;
		
		setDefaultPaints();
		
	}
	
	Matrix matrix = new Matrix();
	/**
	 * Stores the inverse marix after each onMatrixChanged call
	 */
	Matrix inv = new Matrix();

	Vector2D tempTouch = new Vector2D();
	Vector2D tempMove = new Vector2D();

	Paint dotStrokePaint = new Paint();
	Paint dotStrokeHighlightPaint = new Paint();
	Paint dotFillPaint = new Paint();
	Paint dotFillHighlightPaint = new Paint();
	Paint closeStrokePaint = new Paint();
	Paint closeFillPaint = new Paint();
	Paint openPaint = new Paint();
	Paint movePaint = new Paint();
	
	public void setCustomPaints(Paint dotStrokePaint,
			Paint dotStrokeHighlightPaint, Paint dotFillPaint,
			Paint dotFillHighlightPaint, Paint closeStrokePaint,
			Paint closeFillPaint, Paint openPaint, Paint movePaint)
	{
		this.dotStrokePaint = dotStrokePaint;
		this.dotStrokeHighlightPaint = dotStrokeHighlightPaint;
		this.dotFillPaint = dotFillPaint;
		this.dotFillHighlightPaint = dotFillHighlightPaint;
		this.closeStrokePaint = closeStrokePaint;
		this.closeFillPaint = closeFillPaint;
		this.openPaint = openPaint;
		this.movePaint = movePaint;
	}
	
	public void setDefaultPaints(){

		dotStrokePaint.setStyle(Paint.Style.STROKE);
		dotStrokePaint.setColor(Color.GREEN);
		dotStrokePaint.setStrokeWidth(0);
		dotStrokePaint.setAntiAlias(true);
		
		dotStrokeHighlightPaint.setStyle(Paint.Style.STROKE);
		dotStrokeHighlightPaint.setColor(Color.RED);
		dotStrokeHighlightPaint.setStrokeWidth(0);
		dotStrokeHighlightPaint.setAntiAlias(true);
		
		//dots are not filled by default
		dotFillPaint = null;
		dotFillHighlightPaint = null;
		
		closeStrokePaint.setStyle(Paint.Style.STROKE);
		closeStrokePaint.setColor(Color.GREEN);
		closeStrokePaint.setStrokeWidth(0);
		closeStrokePaint.setAntiAlias(true);
		
		closeFillPaint.setStyle(Paint.Style.FILL);
		closeFillPaint.setColor(0x32AAF8FF);
		closeFillPaint.setStrokeWidth(0);
		closeFillPaint.setAntiAlias(true);
		
		openPaint.setStyle(Paint.Style.STROKE);
		openPaint.setColor(0x5F00FFFF);
		openPaint.setStrokeWidth(9);
		openPaint.setStrokeCap(Paint.Cap.ROUND);
		
		movePaint.setStyle(Paint.Style.FILL);
		movePaint.setColor(0x30FFFF00);
		movePaint.setStrokeWidth(0);
		movePaint.setAntiAlias(true);

	}
	
	public void setOpenPaintStrokeWidth(float Width){
		openPaint.setStrokeWidth(Width);
	}
	
	/**
	 * Give the view a custom touchDelegate that will
	 * support touch events
	 * @param _td
	 */
	public void setupTouchDelegate(TouchDelegate _td){
		mTouchDelegate = _td;
	}
	
	/**
	 * Cancels before clearing so a held point is moved back to its start position and the delegate
	 * is told the touch ended.
	 */
	public void clear(){
		
		if(mTouchDelegate != null){
			mTouchDelegate.onEnded();
		}
		touchEvent.cancel();
		pointMover.onEvent(touchEvent);
		
		curves.clear();
	}
	
	public ArrayList<Curve> curves = new ArrayList<Curve>();
	
	public void updatePaths(){
		for(int i=0; i<curves.size(); i++){
			updatePath(i);
		}
	}
	
	/**
	 * Rebuilds the controls and marks the path stale. The path itself is rebuilt lazily in
	 * drawCurve.
	 */
	public void updatePath(int c){
		
		curves.get(c).defaultControls();
		curves.get(c).pathInvalidated();
	}
	
	/**
	 * entire array must have the same closed setting
	 * @param controls
	 */
	public void addCurve(Vector2D[] controls, boolean isClosed){
		
		addCurve(controls, 0, controls.length, isClosed);
	}
	
	/**
	 * entire array must have the same closed setting
	 * @param controls
	 */
	public void addCurve(Vector2D[] controls, int offset, int count, boolean isClosed){
		
		Curve c = new Curve(controls, offset, count, isClosed);
		curves.add(c );
		curvesUpdated();
	}
	
	/**
	 * entire array must have the same closed setting
	 * @param controls
	 */
	public void addCurve(Vectord2D[] controls, int offset, int count, boolean isClosed){
		
		Curve c = new Curve(controls, offset, count, isClosed);
		curves.add(c );
		curvesUpdated();
	}
	
	/**
	 * Each paint's stroke width is divided by the zoom for this draw and then put back. The paints
	 * are shared and keep their width, so without the restore the width would shrink on every
	 * frame. A width of 0 stays 0 after dividing.
	 */
	public void drawCurve(Canvas canvas, Curve curve)
	{
		curve.updatePath();
		
		if(!curve.closed){
			
			if(openPaint != null){
				float w = openPaint.getStrokeWidth();
				openPaint.setStrokeWidth(w/getScaleAmount());
				canvas.drawPath(curve.path, openPaint);
				openPaint.setStrokeWidth(w);
			}
		}
		else{
			
			if(closeFillPaint != null){
				canvas.drawPath(curve.path, closeFillPaint);
				
			}
			if(closeStrokePaint != null){
				float w = closeStrokePaint.getStrokeWidth();
				float s = getScaleAmount();
				closeStrokePaint.setStrokeWidth(w/s);
				
				canvas.drawPath(curve.path, closeStrokePaint);
				closeStrokePaint.setStrokeWidth(w);
			}
		}
		
		drawDots(canvas, curve);
		
	} 
	
	/**
	 * Reads scaledRadius and scaledHighlightRadius, which onDraw sets before calling drawCurve.
	 */
	private void drawDots(Canvas canvas, Curve curve){
		//if we don't rescale the dots, they will appear bigger when you zoom in,
		//which we don't want. they should be a fixed size
		float s = getScaleAmount();

		for (int i = 0; i < curve.points.length; i++) {
			
			Vectord2D point = curve.points[i];
			
			// Compares by identity, so only the exact point object being dragged is highlighted.
			if(pointMover.point == point){
				if(dotFillHighlightPaint != null){
					canvas.drawCircle((float) point.x, (float) point.y, scaledHighlightRadius,
							dotFillHighlightPaint);
				}
				
				//draw stroke last so outer circle of stroke paint is next to the fill. 
				if(dotStrokeHighlightPaint != null){
					float w = dotStrokeHighlightPaint.getStrokeWidth();
					dotStrokeHighlightPaint.setStrokeWidth(w/s);
					canvas.drawCircle((float) point.x, (float) point.y, scaledHighlightRadius,
							dotStrokeHighlightPaint);
					dotStrokeHighlightPaint.setStrokeWidth(w);
				}
			}else{
				if(dotFillPaint != null){
					canvas.drawCircle((float) point.x, (float) point.y, scaledRadius, dotFillPaint);
				}
				
				//draw stroke last so outer circle of stroke paint is next to the fill. 
				if(dotStrokePaint != null){
					float w = dotStrokePaint.getStrokeWidth();
					dotStrokePaint.setStrokeWidth(w/s);
					canvas.drawCircle((float) point.x, (float) point.y, scaledRadius, dotStrokePaint);
					dotStrokePaint.setStrokeWidth(w);
				}
			}


		}
	}
	
	public Vectord2D[] getPoints(int index){
		return curves.get(index).points;
	}
	
	public int getCurvesCount(){
		return curves.size();
	}
	
	public void onDraw(Canvas canvas) 
	{
		canvas.concat(matrix);

		// The canvas is zoomed by the matrix, so radii are divided by the scale to keep dots a
		// fixed size on screen. For example, a 10 px radius at scale 2 is drawn as 5 content
		// units.
		final float s = getScaleAmount();
		scaledHighlightRadius = highlightRadius / s;
		scaledRadius = radius / s;
		for(int i=0; i<curves.size(); i++){
			drawCurve(canvas,curves.get(i));
		}
		Vectord2D p = pointMover.point;
		if(drawMoveLine && movePaint != null && p != null){
						
			// The move line is as wide as a highlighted dot.
			movePaint.setStrokeWidth(scaledHighlightRadius * 2);
			
			canvas.drawLine(curPoint.x, curPoint.y, (float)p.x, (float)p.y , movePaint);
		}				
		
	}
	
	/**
	 * scales all points
	 * Think of this as a temporary action, and do not undo
	 * @param scale amount to scale by
	 */
	public void scalePoints(double scale){
		
		for(int i=0; i<curves.size(); i++){
			curves.get(i).scale(scale);
		}
		
		curvesUpdated();
	}
	
	public float getScaleAmount()
	{
		return MatrixUtils.getValue(matrix, Matrix.MSCALE_Y);
	}
	
	/**
	 * The scaled radii are unscaled until the next onDraw recomputes them.
	 */
	public void setRadiiToDefault(){
		radius = DeviceInfo.dpToPixels(5);
		highlightRadius = DeviceInfo.dpToPixels(7);
		scaledHighlightRadius = highlightRadius;
		scaledRadius = radius;
		// The touch tolerance is six highlight radii, for example 7 px gives 42 px.
		// setHighlightRadius keeps the same ratio.
		touchTolerance = highlightRadius * 6;
	}
	
	public float getRadius(){
		return radius;
	}
	
	public float getHighlightRadius(){
		return highlightRadius;
	}
	
	/**
	 * sets the highlight radius and the touch tolerance derived from it
	 * @param _hr
	 */
	public void setHighlightRadius(float _hr){
		highlightRadius = _hr;
		touchTolerance = highlightRadius * 6;
	}
	
	
	public RectF getRectF(){
		return getRectF(new RectF());
	}
	
	/**
	 * The bounds come from controlPoints, not the drawn points. An empty view gives an all-zero
	 * rect. Otherwise the rect is seeded from the first control point of curve 0.
	 */
	public RectF getRectF(RectF out){
		if(curves.size()==0){
			out.set(0,0,0,0);
			return out;
		}
		
		out.left = (float) curves.get(0).controlPoints[0].x;
		out.right = out.left;
		out.top = (float) curves.get(0).controlPoints[0].y;
		out.bottom = out.top;

		for(int i=0; i<curves.size(); i++){
			Vectord2D[] array = curves.get(i).controlPoints;
		
			for(int j=0; j<array.length; j++){
				Vectord2D point = array[j];
				
				if(out.left > point.x){
					out.left = (float)point.x;
				}
				if(out.right < point.x){
					out.right = (float)point.x;
				}
				if(point.y < out.top){
					out.top = (float)point.y;
				}
				if(point.y > out.bottom){
					out.bottom = (float)point.y;
				}
			}
		}
		
		return out;
	}
	
	public RectF getRectF(int index){
		return this.getRectF(new RectF(), index);
	}
	
	/**
	 * Expects the curve to have at least one control point, since it seeds from array[0].
	 */
	public RectF getRectF(RectF out, int index){
		Vectord2D[] array = curves.get(index).controlPoints;

		out.left = (float) array[0].x;
		out.right = out.left;
		out.top = (float) array[0].y;
		out.bottom = out.top;
	
		for(int j=0; j<array.length; j++){
			Vectord2D point = array[j];
			
			if(out.left > point.x){
				out.left = (float)point.x;
			}
			if(out.right < point.x){
				out.right = (float)point.x;
			}
			if(point.y < out.top){
				out.top = (float)point.y;
			}
			if(point.y > out.bottom){
				out.bottom = (float)point.y;
			}
		}
		
		return out;
	}
	
	public Delegate delegate;
	
	/**
	 * The path is rewound before the delegate runs, so the delegate draws into an empty path. If
	 * the delegate returns false, or there is no delegate, the default path is rebuilt.
	 */
	public void curvesUpdated(){
		
		for(int i=0; i<curves.size(); i++){
			boolean ret = false;
			if(delegate != null){
				
				curves.get(i).path.rewind();
				ret = delegate.curveUpdated(this, i, curves.get(i), curves.get(i).path);
				curves.get(i).pathInvalidated();
			}
			
			if(!ret){
				updatePath(i);
			}
		}
	
	}
	
	public static class PointMover  implements TouchMoveAllGesture.OnStartedListener, TouchMoveAllGesture.OnUpdatedListener {

		Vectord2D point;
		Vector2D startPoint = new Vector2D();
		Vector2D startPos = new Vector2D();
		Vector2D mMovedTo = new Vector2D();
		Vector2D displacement = new Vector2D();
		
		
		/**
		 * If true, will not let a user move the point out of the curving of the
		 * path. Thus we wont get a bile shape as a result.
		 * 
		 * TODO Not implemented
		 */
		boolean bounded = false;
		
		//TODO not implemented
		/**
		 * may be used to turn on and off moving, if updating with touch events
		 */
		boolean isMoving = false;
		
		Vector2D smallestValues = new Vector2D();
		Vector2D largestValues = new Vector2D();
		
		TouchMoveAllGesture touchMove = new TouchMoveAllGesture ();
		
		int pointsGot = 0;
		
		public PointMover(){
			
			touchMove.setOnStartedListener(this);
			touchMove.setOnUpdatedListener(this);
			touchMove.setResetable(false);
		}
		
	
		public void setTrackingPoint(Vectord2D _point){
			point = _point;
			startPoint.set( point );
			
			pointsGot = 0;
			isMoving = true;
		}
		
		public Vectord2D getTrackingPoint(){
			return point;
		}
		
		/**
		 * A canceled event moves the point back to where the gesture started and releases it.
		 */
		public void onEvent(TouchEvent event){
			
			touchMove.onTouchEvent(event);
			
			
			if(event.getCanceled() && point != null)
			{
				point.set( startPoint );
				
				point = null;
			}
			
		}
		
		/**
		 * Expects a tracked point. A null point throws here.
		 */
		public void cancel(){
			touchMove.cancel();
			point.set(startPoint);
			point = null;
			isMoving = false;
		}
		
		public void done(){
			point = null;
			isMoving = false;
		}
		
		
		
		/**
		 * Flush displacement out into actual points position
		 * We have to do this each time we update, because if we
		 * add the displacement to the current touch event position
		 * then it is relative to the last touch event update, and
		 * we only want the changes since the original touch.
		 */
		public void onUpdated(TouchMoveAllGesture sender, Vector2D displacement){
			
			point.set( startPoint );
			point.add(displacement);
			
		}
		
		/**
		 * Records the point's position when the gesture begins, so later displacements are applied
		 * to it.
		 */
		public void onStarted(TouchMoveAllGesture sender){
			
			startPoint.set(point);
		}
	}
	
	PointMover pointMover = new PointMover();
	
	Vector2D curPoint =  new Vector2D();

	public boolean transferTouches = false;
	
	public void performTouchCancel(){
		if(mTouchDelegate != null){
			mTouchDelegate.onEnded();
		}
		
		touchEvent.cancel();
		pointMover.onEvent(touchEvent);
		curvesUpdated();
		invalidate();
	}
	
	TouchEvent touchEvent = new TouchEvent();
	Vector2D  touchPoint = new Vector2D();
	/**
	 * touchPoint is in content coordinates. Delegate callbacks map it through matrix back to view
	 * coordinates.
	 */
	public boolean onTouchEvent( TouchEvent event ){
		
		boolean ret = true;
		
		super.onTouchEvent(event);
		
		//don't know what case we can support more than 1 touch, so just cancel
		//if more than one touch event
		if(event.getPointerCount() >= 2)
		{
			if(mTouchDelegate != null){
				mTouchDelegate.onEnded();
			}
			touchEvent.set(event);
			touchEvent.cancel();
			pointMover.onEvent(touchEvent);
			curvesUpdated();
			invalidate();
			
		}
		else
		{

			event.getPoint(0, touchPoint);

			Vectord2D closest = closestPoint(touchPoint);

			// Null while a point is held means the drag is canceled. Null with no point held
			// returns false, so the touch is not claimed.
			if(closest == null)
			{
				
				if(pointMover.point != null){
					
					if(mTouchDelegate != null){
						mTouchDelegate.onEnded();
					}
					touchEvent.set(event);
					touchEvent.cancel();
					pointMover.onEvent(touchEvent);
					curvesUpdated();
					invalidate();
				}
				else{
					ret = false;
				}
				
			}
			else
			{
				
				ret = true;
				
				// The point is assigned before pointMover.onEvent, so the gesture's start listener
				// records this point's position.
				if(event.getLastAction() == MotionEvent.ACTION_DOWN)
				{
					pointMover.point = closest;
					if(mTouchDelegate != null){
						
						tempTouch.set(touchPoint);
						tempMove.set(pointMover.point);
						
						MatrixUtils.mapPoint(matrix, tempTouch);
						MatrixUtils.mapPoint(matrix, tempMove);
						mTouchDelegate.onStarted(tempMove, tempTouch);
					}
				}


				// onDraw uses curPoint as the finger end of the move line.
				curPoint.set(touchPoint);
				pointMover.onEvent(event);


				if(event.getLastAction() == MotionEvent.ACTION_MOVE && mTouchDelegate != null)
				{
					
					if(pointMover.point != null){
						
						tempTouch.set(touchPoint);
						tempMove.set(pointMover.point);
						MatrixUtils.mapPoint(matrix, tempTouch);
						MatrixUtils.mapPoint(matrix, tempMove);
						mTouchDelegate.onChanged(tempMove, tempTouch);
					}
				}

			
				// The point is released only after onEvent, so the final displacement is applied
				// first.
				if(event.getLastAction() == MotionEvent.ACTION_UP)
				{
					pointMover.point = null;
					if(mTouchDelegate != null){
						mTouchDelegate.onEnded();
					}
				}

				curvesUpdated();
				invalidate();

			}
		}
		
		return ret;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{

		boolean ret = false;

		// Returns false when touch is disabled or there are no curves, so the event is not
		// consumed.
		if(isEnableTouchEvent() == false){
			return false;
		}

		if(curves.size()==0)
		{
			return false;
		}

		super.onTouchEvent(event);

		//single touches are always consumed
		if(event.getPointerCount() < 2){
			ret = true;
		}

		return ret ;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		if(!isInEditMode()){
			super.onSizeChanged(w, h, oldw, oldh);
			
			invalidate();
		}
	}
	
	@Override
	public void onContentSizeChanged(int width, int height)
	{
		super.onContentSizeChanged(width, height);
		
		if(curves.size()==0){
			return;
		}
		
		invalidate();
	}
	
	@Override
	public void onMatrixChanged(Matrix transform) 
	{
		super.onMatrixChanged(transform);
		matrix.set( transform );
		// The inverse is given to touchEvent, while onDraw concatenates the forward matrix.
		// Touches and drawing therefore share content coordinates.
		matrix.invert(inv);
		touchEvent.setMatrix(inv);
	}

}
