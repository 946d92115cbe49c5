/*
 * Searches an ImageView's LayerDrawable for a reloadable layer, so getFromView also finds layered
 * images.
 */
package com.selverel.libs.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

final class LayerDrawableExtractor implements ReloadableBitmapDrawable.ExtractReloadable
{
	@Override
	public ReloadableBitmapDrawable extractReloadable(View view) {
		if(view instanceof ImageView == false) return null;
		Drawable d = ((ImageView) view).getDrawable();
		
		if(d instanceof LayerDrawable)
		{
			LayerDrawable l = (LayerDrawable) d;
			// Checks layers from index 0 upward and returns the first reloadable one; if none
			// match, the method falls through to null.
			for(int i = 0; i < l.getNumberOfLayers(); i++)
			{
				Drawable possible = l.getDrawable(i);
				if(possible instanceof ReloadableBitmapDrawable)
				{
					return (ReloadableBitmapDrawable) possible;
				}
			}
		}

		return null;
	}
}
