/*
 * Finds a reloadable drawable on a BannerImage by passing its drawable to extractFromDrawable,
 * which also searches layer drawables.
 */
package com.selverel.libs.drawable;

import android.view.View;

import com.selverel.libs.widget.BannerImage;

final class BannerImageExtractor implements ReloadableBitmapDrawable.ExtractReloadable
{

	@Override
	public ReloadableBitmapDrawable extractReloadable(View view) 
	{
		if(view instanceof BannerImage == false) return null;
		return ReloadableBitmapDrawable.extractFromDrawable(((BannerImage) view).getDrawable());
	}
}
