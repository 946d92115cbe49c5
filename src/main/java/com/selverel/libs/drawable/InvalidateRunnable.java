package com.selverel.libs.drawable;

/** Runnable which clears willInvalidate in a synced block, then invalidates the drawable if a bitmap is loaded */
class InvalidateRunnable implements Runnable
{
	final ReloadableBitmapDrawable  o;
	InvalidateRunnable(ReloadableBitmapDrawable owner) { o = owner; }
	
	@Override
	public void run()
	{
		 // Cleared under the lock so draw() shows the bitmap again. No invalidate is made if an
		 // unload ran meanwhile.
		 synchronized(o) { o.willInvalidate = false; } 
		 if(o.bitmap != null) o.invalidateSelf();
	}
}
