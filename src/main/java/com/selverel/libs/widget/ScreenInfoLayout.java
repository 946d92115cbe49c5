/*
 * Floating FrameLayout panel that can be dragged by touch and that places itself just above a
 * tracked view, following it as layouts and scrolls change. positionAround maps the corners of
 * this panel and of the tracked view into the parent's coordinates through getPointMatrix and
 * polygonInView, then moves by a damped step through moveBy and setPosition; the tracked view's
 * tree observer calls back on layout and scroll, which retracks and repeats the step. Touch input
 * runs through TouchEvent and TouchMoveAllGesture, whose start and update callbacks drive
 * setPosition and pause tracking until the gesture ends. Position is held in mPosition as parent
 * coordinates and written out as top-left margins, so the panel must sit in a FrameLayout, which
 * attach picks.
 */
package com.selverel.libs.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;

import com.selverel.libs.utils.events.TouchEvent;
import com.selverel.libs.utils.events.TouchMoveAllGesture;
import com.selverel.libs.utils.events.TouchMoveAllGesture.OnStartedListener;
import com.selverel.libs.utils.events.TouchMoveAllGesture.OnUpdatedListener;
import com.selverel.math.Polygon;
import com.selverel.math.Vector2D;
import com.selverel.math.Vectord2D;
import com.selverel.utils.DeviceInfo;

public class ScreenInfoLayout extends FrameLayout implements
		OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, OnStartedListener, 
		OnUpdatedListener 
{

	private static final String TAG = "ScreenInfoLayout";	
	/**
	 * Starting size for the layout params set in the constructor.
	 */
	int width = 100;
	int height = 100;

	View trackView;

	
	/**
	 * Scratch buffer shared by all instances for lastFrameLayout; it is cleared at the start and
	 * end of each call.
	 */
	static FrameLayout layoutList[] = new FrameLayout[5];
	
	TouchMoveAllGesture touchMove = new TouchMoveAllGesture();
	TouchEvent touchEvent = new TouchEvent();	
	Handler handler = new Handler();
	
	/**
	 * True from a gesture start until the touch ends; onGlobalLayout skips tracking while it is
	 * set.
	 */
	boolean isMovingByTouch = false;
	boolean mAllowOffscreen = false;
	
	/**
	 * Top-left corner in the parent's coordinates as last set by setPosition; getPointMatrix reads
	 * it instead of getLeft/getTop.
	 */
	Vectord2D mPosition = new Vectord2D();
	
	public boolean touchMoveEnabled = true;
	
	/**
	 * Running drag position: onStarted seeds it from mPosition and onUpdated adds each gesture
	 * output to it.
	 */
	Vector2D startPos = new Vector2D();
	Vector2D newPos = new Vector2D();
	
	public ScreenInfoLayout(Context context) 
	{
		super(context);
		
		touchMove.setOnStartedListener(this);
		touchMove.setOnUpdatedListener(this);		
		
		
		setClickable(true);
		setLayoutParams(new LayoutParams(width, height));
	}

	
	/**
	 * Get the parent of a view if it is a View, otherwise null
	 */
	public static View parentView(View v)
	{
		ViewParent p = v.getParent();
		if (p instanceof View)
		{
			return (View)p;
		}
		
		return null;
	}
	
	
	/**
	 * Find the topmost frame layout among a view and its ancestors
	 */
	public static FrameLayout lastFrameLayout(View v)
	{
		for (int i=0; i<layoutList.length; i++)
		{
			layoutList[i] = null;
		}
		
		View iterator = v;
		FrameLayout lastFound = null;
		FrameLayout parentFound = null;
		
		if (v instanceof FrameLayout)
		{
			lastFound = (FrameLayout)v;
			parentFound = lastFound;
		}
		
		// Each FrameLayout met on the way up pushes earlier ones down a slot, so layoutList[0]
		// ends up holding the highest FrameLayout found.
		while (iterator != null)
		{
			if (iterator instanceof FrameLayout)
			{
				// move all the frame layouts down one
				for (int i=layoutList.length-1; i>0; i--)
				{
					layoutList[i] = layoutList[i-1];
				}
				lastFound = (FrameLayout) iterator;
				layoutList[0] = lastFound;
				
			}
			try {
				// The root's parent is not a View, so this cast throws there and the catch ends
				// the walk.
				iterator = (View) iterator.getParent();
			} catch (Exception e)
			{
				iterator = null;
			}
		}
		
		// Only slot 0 is read, so the result is the topmost FrameLayout among v and its ancestors,
		// or null when there is none.
		for (int i=0; i>=0; i--)
		{
			if (layoutList[i] != null)
			{
				parentFound = layoutList[i];
				break;
			}
		}
		
		for (int i=0; i<layoutList.length; i++)
		{
			layoutList[i] = null;
		}	
	
		return parentFound;
	}

	/**
	 * Attach the screen info to the FrameLayout position of a given view
	 * @param v
	 */
	public void attach(View v)
	{
		// if we have a parent
		if (getParent() != null)
		{
			((ViewGroup)getParent()).removeView(this);
		}
		
		// The panel joins the topmost FrameLayout, not the nearest one.
		FrameLayout parentLayout = lastFrameLayout(v);
		parentLayout.addView(this);
		
	}
	
	
	public void setSize(int width, int height)
	{
		// The cast needs FrameLayout params, as set by the constructor or by a FrameLayout parent.
		LayoutParams lp = (FrameLayout.LayoutParams)getLayoutParams();
		lp.width = width;
		lp.height = height;
		setLayoutParams(lp);
	}
	
	public void fixHeight()
	{
		ViewGroup.LayoutParams lp = getLayoutParams();
		int w = lp.width;
		
		// Width is exact and a height spec of 0 is UNSPECIFIED with size 0, so height comes from
		// the content; a negative lp.width such as WRAP_CONTENT becomes width 0 after the clamp
		// below.
		this.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), 0);
		int v = getMeasuredHeight();
		
		// clamp negative sizes to zero
		if (w <= 0)
			w = 0;
		if (v <= 0)
			v = 0;
		setSize(w,v);
	}
	
	public void fixSize()
	{
		// Both sides are measured at most a large bound, so the content's own size is found and
		// then fixed as exact pixels.
		this.measure(View.MeasureSpec.makeMeasureSpec(0xff0000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0xff0000, View.MeasureSpec.AT_MOST));
		int w = getMeasuredWidth();
		int v = getMeasuredHeight();
		
		// clamp negative sizes to zero
		if (w <= 0)
			w = 0;
		if (v <= 0)
			v = 0;
		setSize(w,v);		
	}
	
	public void wrapContent()
	{
		LayoutParams lp = (LayoutParams) getLayoutParams();
		lp.width = LayoutParams.WRAP_CONTENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		setLayoutParams(lp);	
	}

		
	public void setPosition(double x, double y)
	{
		mPosition.set(x, y);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		ViewGroup parent = ((ViewGroup)getParent());
		// FrameLayout places a child at its padding plus its margin, so padding is subtracted: x
		// 50 with paddingLeft 10 gives leftMargin 40 and a left edge at 50. A parent must be
		// present.
		lp.leftMargin = (int)Math.round(mPosition.x - parent.getPaddingLeft());
		lp.topMargin = (int)Math.round(mPosition.y - parent.getPaddingTop());
		lp.bottomMargin = 0;
		lp.rightMargin = 0;
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		setLayoutParams(lp);
	}
	
	public void moveBy(double dx, double dy)
	{
		// A zero step requests no new layout, which would otherwise raise onGlobalLayout and
		// another retrack; this is what lets tracking settle.
		if (dx == 0.f && dy == 0.f)
			return;
		
		setPosition(mPosition.x + dx, mPosition.y + dy);
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		touchEvent.onTouchEvent(ev);
		touchMove.onTouchEvent(touchEvent);
		
		// Once the last pointer lifts or the gesture goes idle, dragging ends and the panel moves
		// back toward the tracked view.
		if (touchEvent.getPointerCount() == 0 || touchMove.isIdle() == true)
		{
			isMovingByTouch = false;
			retrack();
		}
		
		// Every event is consumed so the gesture keeps receiving moves.
		return true; 
	}
	

	// after we get a touch move, do the move
	@Override
	public void onUpdated(TouchMoveAllGesture gesture, Vector2D output)
	{
		if (touchMoveEnabled)
		{
			// Each output is added to the running startPos, so it counts as a step since the
			// previous update; the result is truncated to whole pixels.
			newPos.set(startPos);
			newPos.add(output);
			startPos.set(newPos);
			
			setPosition((int)newPos.x, (int)newPos.y);
		}
	}


	@Override
	public void onStarted(TouchMoveAllGesture gesture) 
	{
		LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		
		startPos.set((float)mPosition.x, (float)mPosition.y);
		
		isMovingByTouch = true;
	}
	
	public void center()
	{
		View parent = (View) getParent();
		if (parent != null)
		{
			// Example: parent 300 wide and panel 100 wide give x 100; both widths are read from
			// the last layout.
			setPosition(
					(parent.getWidth() - getWidth())/2.,
					(parent.getHeight() - getHeight())/2.
					);
		}
	}
	
	public static void polygonInView(View view, View container, Polygon polygon)
	{
		// A fresh identity matrix is needed because getPointMatrix appends to whatever matrixOut
		// already holds.
		Matrix m = new Matrix();
		getPointMatrix(view, container, m);
		
		// Uses the static tmpPoint shared with getLocationInView; each vertex is mapped into
		// container coordinates and written back in place.
		float[] tmpPoint = ScreenInfoLayout.tmpPoint;
		for (int p=0; p<polygon.getSides(); p++)
		{
			tmpPoint[0] = (float)polygon.getX(p);
			tmpPoint[1] = (float)polygon.getY(p);
			m.mapPoints(tmpPoint);
			polygon.set(tmpPoint[0], tmpPoint[1], p);
		}
	}
	
	public static Polygon viewPolygon(View view)
	{
		// Corners in the view's own coordinates, clockwise from the top-left: (0,0), (w,0), (w,h),
		// (0,h).
		Polygon ret = new Polygon(4);
		ret.set(0,0, 0);
		ret.set(view.getWidth(), 0, 1);
		ret.set(view.getWidth(), view.getHeight(), 2);
		ret.set(0, view.getHeight(), 3);
		return ret;
	}
	
	
	public void setAllowOffscreen(boolean offscreen)
	{
		this.mAllowOffscreen = offscreen;
	}
	
	
	/**
	 * Position above a given control and keep tracking it
	 * @param newTrackView
	 */
	public void positionAround(View newTrackView)
	{
		// Listeners move only when the tracked view changes, so repeated calls from retrack do not
		// register duplicates.
		if (trackView != newTrackView)
		{
			if (trackView != null)
			{
				trackView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				trackView.getViewTreeObserver().removeOnScrollChangedListener(this);
			}
			trackView = newTrackView;
			if (trackView != null)
			{
				trackView.getViewTreeObserver().addOnGlobalLayoutListener(this);
				trackView.getViewTreeObserver().addOnScrollChangedListener(this);
			}
		}
		
		// if nothing to track
		if (trackView == null)
		{
			return;
		}

		View parent = (View) getParent();
		// Off its parent (removed while the tracked view still lays out) there is nowhere to move.
		if (parent == null)
		{
			return;
		}
		
		{
		
			Polygon srcPolygon = viewPolygon(parent);
			Polygon dstPolygon = viewPolygon(this);
			Polygon trackPolygon = viewPolygon(newTrackView);
			
			// Both shapes are mapped into the parent's coordinates so their corners and bounds
			// compare directly.
			polygonInView(this, parent, dstPolygon);
			polygonInView(newTrackView, parent, trackPolygon);
			
			Vectord2D trackCenter = new Vectord2D();
			trackPolygon.pointAverage(trackCenter);
			
			Vectord2D displacement = new Vectord2D();
			
			// find the center of the control
			Vectord2D dstCenter = new Vectord2D();
			dstPolygon.pointAverage(dstCenter);
			// The step starts from the difference of the two centers; only its x part is kept,
			// since y is replaced below.
			displacement.diff(trackCenter, dstCenter);
			
			RectF dstRect = new RectF();
			dstPolygon.computeBounds(dstRect);
			RectF trackRect = new RectF();
			trackPolygon.computeBounds(trackRect);
			
			// keep within the parent horizontally
			if (mAllowOffscreen == false)
			{
				// if off the left
				if (dstRect.left + displacement.x < 0)
				{
					displacement.x = -dstRect.left;
				}
				// if off the right
				if (dstRect.right + displacement.x > parent.getWidth())
				{
					displacement.x = parent.getWidth() - dstRect.width() - dstRect.left;
				}
			}
			
			
			// move the bottom of this view to the top of the tracked view
			displacement.y = (trackRect.top - dstRect.bottom);
			
			// approach the target gradually
			if (displacement.length() > 4)
			{
				// Steps longer than 4 px shrink to a quarter, e.g. (40,-20) becomes (10,-5); each
				// move relays out, onGlobalLayout retracks, and the gap closes over several passes
				// until a short step lands exactly.
				displacement.scale(.25);
			}
			
			displacement.x = Math.round(displacement.x);
			displacement.y = Math.round(displacement.y);
				
			moveBy((int)displacement.x, (int)displacement.y);
		}		
	}
	
	
	/**
	 * Tracking stops while this layout is off the window, so the tracked view's observer neither
	 * keeps it alive nor calls it, and starts again when it is attached.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (trackView != null)
		{
			trackView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			trackView.getViewTreeObserver().removeOnScrollChangedListener(this);
		}
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (trackView != null)
		{
			// Removed first, so listeners added by positionAround are not added twice.
			trackView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			trackView.getViewTreeObserver().removeOnScrollChangedListener(this);
			trackView.getViewTreeObserver().addOnGlobalLayoutListener(this);
			trackView.getViewTreeObserver().addOnScrollChangedListener(this);
		}
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		// A size change moves the panel's corners, so its place above the tracked view is
		// recomputed.
		if (trackView != null)
		{
			positionAround(trackView);
		}
	}
	
	
	static float tmpPoint[] = new float[2];
	
	/**
	 * Get the matrix to map a point to a view, or to a layout
	 * 
	 * @param v
	 * @param parentToUse the view to use for displacement
	 * @param matrixOut 
	 */
	@TargetApi(11)
	public static void getPointMatrix(View v, View parentToUse, Matrix matrixOut)
	{
		if (matrixOut == null) 
			throw new IllegalArgumentException("matrix must not be null");
		
		// View.getMatrix exists from API 11; below that only offsets and scrolls are applied.
		int apiLevel = DeviceInfo.getAPILevel();
		if (apiLevel >= 11)
		{
			// Post-concatenation applies each transform after the earlier ones: v's own transform,
			// then its offset, then each ancestor's scroll, transform and offset up to
			// parentToUse.
			matrixOut.postConcat(v.getMatrix());
		}
		
		if (v instanceof ScreenInfoLayout)
		{
			ScreenInfoLayout sv = (ScreenInfoLayout)v;
			// The stored position may be ahead of getLeft/getTop until the next layout pass.
			matrixOut.postTranslate((float)sv.mPosition.x, (float)sv.mPosition.y);
		} else
		{
			matrixOut.postTranslate(v.getLeft(), v.getTop());
		}
		
		ViewParent parentLayout = v.getParent(); 
		// If parentToUse is null or not an ancestor, the walk runs up to the root.
		while (parentLayout instanceof View)
		{
			View parentFrameLayout = (View)parentLayout;
		
			if (parentFrameLayout == parentToUse)
				break;
			
			matrixOut.postTranslate(-parentFrameLayout.getScrollX(), -parentFrameLayout.getScrollY());
			if (apiLevel >= 11)
			{
				matrixOut.postConcat(parentFrameLayout.getMatrix());
			}
			
			if (parentFrameLayout instanceof ScreenInfoLayout)
			{
				ScreenInfoLayout sv = (ScreenInfoLayout)parentFrameLayout;
				matrixOut.postTranslate((float)sv.mPosition.x, (float)sv.mPosition.y);
			} else
			{
				matrixOut.postTranslate(parentFrameLayout.getLeft(), parentFrameLayout.getTop());
			}
			
			
			
			parentLayout = parentFrameLayout.getParent();
		}
	}
	
	/**
	 * Find where the view is located in relative co-ordinates, relative to another view
	 * OR, relative to the root view if a view is not provided
	 */
	@TargetApi(11)
	public static void getLocationInView(View myView, View relativeView, int[] locationOut)
	{
		if (locationOut == null || locationOut.length < 2) throw new IllegalArgumentException("location must be an array of two integers");

		// Only the view's origin is mapped, through the same chain as getPointMatrix but with
		// getLeft/getTop for every view, including ScreenInfoLayout.
		tmpPoint[0] = tmpPoint[1] = 0;
		
		int apiLevel = DeviceInfo.getAPILevel();
		if (apiLevel >= 11)
		{
			myView.getMatrix().mapPoints(tmpPoint);
		}
		
		tmpPoint[0] += myView.getLeft();
		tmpPoint[1] += myView.getTop();
		
		ViewParent parentLayout = myView.getParent(); 
		while (parentLayout instanceof View)
		{
			View parentFrameLayout = (View)parentLayout;
		
			if (parentFrameLayout == relativeView) break;
			
			tmpPoint[0] -= parentFrameLayout.getScrollX();
			tmpPoint[1] -= parentFrameLayout.getScrollY();
			
			if (apiLevel >= 11)
			{
				parentFrameLayout.getMatrix().mapPoints(tmpPoint);
			}
			
			tmpPoint[0] += parentFrameLayout.getLeft();
			tmpPoint[1] += parentFrameLayout.getTop();
			
			
			parentLayout = parentFrameLayout.getParent();
		}
		
		// Rounded to the nearest whole pixel.
		locationOut[0] = Math.round(tmpPoint[0]);
		locationOut[1] = Math.round(tmpPoint[1]);
	}
	
	
	public void retrack()
	{
		if (trackView != null)
		{
			positionAround(trackView);
		}
	}
	
	
	@Override
	public void onGlobalLayout() 
	{		
		// don't listen for the view changing if we're not supposed to show
		if (getVisibility() == GONE  || isMovingByTouch)
		{
			return;
		}
		
		// retrack is posted instead of run here, so the move happens after the current layout or
		// scroll pass finishes.
		handler.postDelayed(new Runnable() {
			public void run() 
			{
				if (isMovingByTouch)
				{
				}
				
				retrack();
						
			}}, 1); // delay a bit
		
	}

	@Override
	public void onScrollChanged() 
	{
		// A scroll is treated the same as a layout change.
		onGlobalLayout();
	}

	
	
	
}
