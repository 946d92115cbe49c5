/*
 * Makes each load start unload the unseen reloadable images under the scroll that contains the
 * stored group.
 */
package com.selverel.libs.drawable;

import android.view.ViewGroup;

final class UnloadUnseenListener implements ReloadableBitmapDrawable.OnLoadListener
{
	final ViewGroup child;				
	UnloadUnseenListener(ViewGroup child) { this.child = child; }
	@Override public void onLoad(ReloadableBitmapDrawable d) { ReloadableBitmapDrawable.unloadUnseen(child); }
}
