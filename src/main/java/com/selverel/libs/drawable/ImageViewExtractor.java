/*
 * Returns an ImageView's drawable only when it is itself a ReloadableBitmapDrawable; any other
 * view or drawable, including a layer drawable, gives null.
 */
package com.selverel.libs.drawable;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

final class ImageViewExtractor implements ReloadableBitmapDrawable.ExtractReloadable
{

	@Override
	public ReloadableBitmapDrawable extractReloadable(View view) 
	{
		if(view instanceof ImageView == false) return null;
		Drawable d = ((ImageView) view).getDrawable();
		if(d instanceof ReloadableBitmapDrawable)
		{
			return (ReloadableBitmapDrawable) d;
		}
		return null;
	}
}
