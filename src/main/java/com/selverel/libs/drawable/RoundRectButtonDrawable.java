package com.selverel.libs.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selverel.utils.DeviceInfo;

/** Round-rect version of the button drawable - extends the basic ButtonDrawable and adds the border radius.
 * A static function takes in a Viewgroup and converts each button in the group to a RoundRectButtonDrawable,
 * defaulting to the ButtonDrawable for X buttons.  Any ViewGroup is recursed to change subviews.
 * 	
 */
public class RoundRectButtonDrawable extends ButtonDrawable
{
	RectF rect = new RectF();
	
	public RoundRectButtonDrawable()
	{
		baseColor = 0xff111111;
		toColor = 0xff334455;
		
		// The radius is a tenth of DeviceInfo.ppc(), but never below 5 px. Example: 80 gives 8,
		// while 30 gives 3, which is raised to 5.
		int rad = (int) Math.round(DeviceInfo.ppc() * 0.1);
		if(rad <= 5) rad = 5;
		setBorderRadius(rad);		
	}
	
	@Override
	public void draw(Canvas c)
	{
		drawBegin();
		
		int rad = getBorderRadius();

		defaultDraw(c);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffaabbff);
		paint.setStrokeWidth(2);
		
		// Inset by 2 px so the 2 px stroke, which is centred on the path, stays inside the bounds.
		rect.set(getBounds());
		rect.top += 2;
		rect.bottom -= 2;
		rect.left += 2;
		rect.right -= 2;
		c.drawRoundRect(rect, rad, rad, paint);
		
		paint.setStyle(Paint.Style.FILL);
		
		drawEnd(false);	
	}	
	
	/** Converts all of the buttons within a viewgroup to RoundRectangle Buttons. 
	 * @param vg	View group containing buttons which should be converted to
	 * 			round rectangle buttons.
	 */
	public static void convertButtons(ViewGroup vg)
	{
		for(int i = 0; i < vg.getChildCount(); i++)
		{
			View child = vg.getChildAt(i);
			
			if(child instanceof Button)
			{
				Button b = (Button) child;
				// Only text equal to exactly "X" gets the plain ButtonDrawable, and its text
				// colour is left unchanged.
				if(b.getText().equals("X") == false)
				{
					child.setBackgroundDrawable(new RoundRectButtonDrawable());
					b.setTextColor(0xffffffff);
				} else
				{
					b.setBackgroundDrawable(new ButtonDrawable());
				}
			}
			// Recurses into nested groups so buttons at any depth are converted.
			if(child instanceof ViewGroup)
			{
				convertButtons((ViewGroup) child);
			}
		}
	}
}
