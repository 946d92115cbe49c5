/*
 * Lays out a set of drawables in a grid of equal cells, sized by the widest and tallest icon,
 * draws them, and reports taps to a delegate as a select or a delete. setIcons stores the array,
 * clears the cached cell size and hooks each drawable to an IconCallback that forwards repaint and
 * animation requests to the view. It then recomputes the column count and icon bounds, as
 * onSizeChanged also does after layout. onDraw and touch handling both depend on iconsPerRow and
 * on the bounds set by updateBounds. The deleting flag decides both the overlay drawn on the icons
 * and which delegate method a tap calls.
 */
package com.selverel.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selverel.math.Vector2D;
import com.selverel.utils.DeviceInfo;

public class IconSelectorView extends View
{
	/**
	 * Receives the index into the icons array of the tapped icon; which method is called depends
	 * on the deleting flag when the finger lifts.
	 */
	public interface Delegate
	{
		void onSelect( IconSelectorView selector, int index );
		void onDelete( IconSelectorView selector, int index );
	}

	Delegate delegate;
	
	public void setDelegate( Delegate delegate )
	{
		this.delegate = delegate;
	}

	public IconSelectorView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		init();
	}

	public IconSelectorView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		init();
	}

	public IconSelectorView( Context context )
	{
		super( context );
		init();
	}

	public void init()
	{
		icons = null;
	}

	/** Package private */
	Drawable[ ] icons;



	public void setIcons( Drawable[ ] items )
	{
		// Detaching the old drawables stops them from invalidating or scheduling on this view
		// after they are replaced.
		if( icons != null )
		{
			for( Drawable drawable : icons )
				drawable.setCallback( null );
		}

		// An empty array is stored as null, so nothing is measured, drawn or touched for it.
		icons = ( items == null || items.length != 0 ) ? items : null;
		// Resetting the cache to -1 makes getIconWidth and getIconHeight rescan the new drawables.
		mIconWidth = -1;
		mIconHeight = -1;
		// The needed height follows the icons, and the row length their width.
		requestLayout();
		if( icons == null )
			invalidate();
		else
		{
			if( iconCallback == null )
				iconCallback = new IconCallback( this );
			for( Drawable drawable : icons )
				drawable.setCallback( iconCallback );
			// Before the first layout getWidth is 0, which gives 0 columns, so updateBounds does
			// nothing until onSizeChanged supplies a real width.
			iconsPerRow = getIconsPerRow( getWidth() );
			updateBounds();
		}
	}


	/**
	 * Lets animated icons repaint only their own bounds and post their frames on the view's
	 * message queue.
	 */
	static class IconCallback implements Drawable.Callback
	{
		private static final String TAG = "IconCallback";
		final IconSelectorView view;

		IconCallback( IconSelectorView view )
		{
			this.view = view;
		}

		@Override
		public void invalidateDrawable( Drawable dr )
		{
			view.invalidate( dr.getBounds() );
		}

		/**
		 * The drawable passes an absolute uptime; subtracting the current uptime gives the
		 * relative delay that postDelayed expects.
		 */
		@Override
		public void scheduleDrawable( Drawable dr, Runnable runnable, long milly )
		{
			// As View's own scheduleDrawable: while detached the frame waits for the attach.
			view.postDelayed( runnable, milly - SystemClock.uptimeMillis() );
		}

		@Override
		public void unscheduleDrawable( Drawable dr, Runnable runnable )
		{
			view.removeCallbacks( runnable );
		}
	}

	IconCallback iconCallback;

	boolean deleting = false;

	public void setDeleting( boolean deleting )
	{
		this.deleting = deleting;
		invalidate();
	}

	public boolean isDeleting()
	{
		return deleting;
	}

	int mIconWidth = -1;
	int mIconHeight = -1;

	int getIconWidth()
	{
		if( mIconWidth >= 0 )
			return mIconWidth;
		for( Drawable drawable: icons )
			if( mIconWidth < drawable.getIntrinsicWidth() )
				mIconWidth = drawable.getIntrinsicWidth();
		return mIconWidth;
	}

	int getIconHeight()
	{
		if( mIconHeight >= 0 )
			return mIconHeight;
		for( Drawable drawable : icons )
			if( mIconHeight < drawable.getIntrinsicHeight() )
				mIconHeight = drawable.getIntrinsicHeight();
		return mIconHeight;
	}

	int iconHorizontalSpacing = 5;
	int iconVerticalSpacing = 5;

	/** Package-private */
	int iconsPerRow = 0;

	/**
	 * For a width of 124 with 20-px icons and 5-px spacing, 124/25 gives 4 columns. Four icons use
	 * 95 px, which is under 124-25=99, so a fifth is added; five icons need 120 px, because the
	 * last one needs no trailing spacing.
	 */
	int getIconsPerRow( int width )
	{
		int iconWidth = getIconWidth();
		int count = width / ( iconHorizontalSpacing + iconWidth );
		if( getIconWidth() * count + iconHorizontalSpacing * ( count - 1 ) < width - ( iconWidth + iconHorizontalSpacing ) )
		{
			++count;
		}
		return count;
	}

	/**
	 * Rounds up, so 10 icons at 4 per row take 3 rows; the width must fit at least one icon, since
	 * perRow is the divisor.
	 */
	int getRowsForWidth( int width )
	{
		int perRow = getIconsPerRow( width );
		int result = icons.length / perRow;
		if( icons.length % perRow > 0 ) ++result;
		return result;
	}

	int getNeededHeight( int width )
	{
		int rows = getRowsForWidth( width );
		// Spacing goes only between rows: 3 rows of 20-px icons with 5-px spacing need 70 px.
		return rows * getIconHeight() + ( rows - 1 ) * iconVerticalSpacing;
	}

	/**
	 * Divides by the cell pitch (icon plus spacing), so a point in the gap after a cell counts for
	 * that cell; points past the last column or past the last icon give -1.
	 */
	int getIndexFromPoint( float x, float y )
	{
		int i = ( int )( x / ( getIconWidth( ) + iconHorizontalSpacing ) );
		int j = ( int )( y / ( getIconHeight( ) + iconVerticalSpacing ) );
		if( i < iconsPerRow )
		{
			i += j * iconsPerRow;
			if( i < icons.length )
				return i;
		}
		return -1;
	}

	public void onMeasure( int w, int h )
	{
		int mode = MeasureSpec.getMode( w );
		int width = MeasureSpec.getSize( w );
		// Before any icons are set there is nothing to show.
		if( icons == null )
		{
			setMeasuredDimension( width, 0 );
			return;
		}

		// With an unspecified width the view asks for four cells, each counted with its trailing
		// spacing.
		switch( mode )
		{
			case MeasureSpec.AT_MOST:
			case MeasureSpec.EXACTLY:
				break;
			default:
				width = ( getIconWidth( ) + iconHorizontalSpacing ) * 4;
		}

		setMeasuredDimension( width, getNeededHeight( width ) );
	}

	public void onSizeChanged( int width, int height, int oldw, int oldh )
	{
		if( icons == null )
		{
			iconsPerRow = 0;
		}
		else
		{
			// Drawing and touch both rely on iconsPerRow. It stays 0, so nothing is drawn, until
			// the view has a width.
			iconsPerRow = getIconsPerRow( width );
			updateBounds();
		}
	}

	Rect bounds = new Rect( );

	public void updateBounds()
	{
		int iconWidth = getIconWidth( );
		int iconHeight = getIconHeight( );
		// Each drawable is centred in its cell: a 16-px icon in a 20-px cell starts 2 px in. The
		// row loop has no bound and ends only when the index passes the last icon, which also
		// requests a redraw.
		if( icons != null && iconsPerRow > 0  )
		{
			for( int j = 0; ; ++j )
			{
				for( int i = 0; i < iconsPerRow; ++i )
				{

					int index = iconsPerRow * j + i;
					if( index >= icons.length )
					{
						invalidate();
						return;
					}
					Drawable drawable = icons[ index ];
					// onDraw locks the same drawable around its bounds check and draw.
					synchronized( drawable )
					{
						int width = drawable.getIntrinsicWidth( );
						int height = drawable.getIntrinsicHeight( );
						bounds.left = i * iconWidth + i * iconHorizontalSpacing + ( iconWidth - width ) / 2;
						bounds.right = bounds.left + width;
						bounds.top = j * iconHeight + j * iconVerticalSpacing + ( iconHeight - height ) / 2;
						bounds.bottom = bounds.top + height;
						drawable.setBounds( bounds );
					}
				}
			}
		}
	}

	Rect regionRect = new Rect( );

	/**
	 * Fills result with the whole cell, not the possibly smaller centred drawable bounds; the
	 * delete mark is placed against this cell.
	 */
	void getRectIndex( Rect result, int col, int row )
	{
		result.left = col * getIconWidth() + iconHorizontalSpacing * col;
		result.top = row * getIconHeight() + iconVerticalSpacing * row;
		result.right = result.left + getIconWidth();
		result.bottom = result.top + getIconHeight();
	}

	Bitmap closeBitmap;

	public void drawDelete( Canvas canvas, Rect r )
	{
		// The delete bitmap is decoded once, then drawn in the top-right corner of each cell.
		if( closeBitmap == null )
			closeBitmap = BitmapFactory.decodeResource( getResources(), android.R.drawable.ic_delete );
		canvas.drawBitmap( closeBitmap, r.right-closeBitmap.getWidth(), r.top, null );
	}

	Rect clipBounds = new Rect( );

	public void onDraw( Canvas canvas )
	{
		if( iconsPerRow > 0  )
		{
			Drawable[ ] icons = this.icons;
			if( icons != null )
			{
				int len = icons.length;
				canvas.getClipBounds( clipBounds );
				int columns = iconsPerRow;
				// One extra row is iterated; the index check below stops drawing at the last icon.
				int rows = icons.length / columns + 1;
				for( int r = 0; r < rows; ++r )
					for( int c = 0; c < columns; ++c ) // yes, this will draw off the canvas for the graphic area of the view, but if the rectangle does not intersect the 
													   // clip of the view, it won't be drawn anyway.
					{
						int index = r * columns + c;
						if( index >= len )
							return;
						Drawable icon = icons[ index ];
						if( icon != null )
						{
							getRectIndex( regionRect, c, r );
							synchronized( icon )
							{
								// Only icons whose bounds meet the clip are drawn, so an
								// invalidate from IconCallback redraws just that icon, while the
								// delete mark is drawn for every cell.
								if( Rect.intersects( clipBounds, icon.getBounds( ) ) )
								{
									icon.draw( canvas );
								}
							}
							if( deleting )
								drawDelete( canvas, regionRect );
						}
					}
			}
		}
	}

	int selected_index;

	/**
	 * Moves the pressed look: the old icon returns to the enabled state, and the new one, unless
	 * -1, gets the pressed, enabled and focused state that state-aware drawables show.
	 */
	void setSelectedIndex( int index )
	{
		if( selected_index >= 0 )
			icons[ selected_index ].setState( ENABLED_STATE_SET );
		selected_index = index;
		if( selected_index >= 0 )
			icons[ selected_index ]. setState( PRESSED_ENABLED_FOCUSED_STATE_SET );
	}

	Vector2D startPoint = new Vector2D( );
	Vector2D curPoint = new Vector2D( );
	Vector2D diffPoints = new Vector2D( );

	double thresHold = -1;

	public boolean onTouchEvent( MotionEvent event )
	{
		// With no icons there is nothing to tap.
		if( icons == null )
			return false;
		curPoint.set( event.getX( ), event.getY( ) );
		// The threshold is computed once from DeviceInfo.ppc and squared, so it can be compared
		// with the squared movement distance without a square root.
		if( thresHold < 0 )
		{
			thresHold = DeviceInfo.ppc( ) * 1.0 ;
			thresHold *= thresHold;
		}

		switch( event.getAction( ) )
		{
			case MotionEvent.ACTION_DOWN:
			{
				startPoint.set(curPoint);
				int index = getIndexFromPoint(startPoint.x, startPoint.y);
				if(index >= icons.length) index = -1;
				if(index >= 0) setSelectedIndex( index ); else setSelectedIndex( -1 );
			}
			break;

			case MotionEvent.ACTION_UP:
			{
				// A release counts as a tap only if the press landed on an icon and the finger
				// moved less than the threshold; the delegate must be set by then. Either way the
				// highlight is cleared and the event consumed.
				if( selected_index >= 0 )
				{
					diffPoints.diff( curPoint, startPoint );
					if( diffPoints.dis2( ) < thresHold )
					{
						performClick( );
						if(deleting){
							delegate.onDelete(this, selected_index);
						}else {
							delegate.onSelect(this, selected_index);
						}
					}
					setSelectedIndex( -1 );
					return true;
				}
			}
			break;

			case MotionEvent.ACTION_CANCEL:
			{
				setSelectedIndex( -1 );
				return true;
			}

			default:
		}

		// Returning true while an icon is pressed keeps later events of the gesture coming to this
		// view; a press outside every icon returns false.
		return selected_index >= 0;
	}


}
