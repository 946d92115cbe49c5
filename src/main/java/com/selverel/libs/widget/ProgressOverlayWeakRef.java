package com.selverel.libs.widget;

import java.lang.ref.WeakReference;

/**
 * Simple class that extend WeakRef and impliments the equals correctly
 * This enables us to use contains() properly
 */
class ProgressOverlayWeakRef extends WeakReference<Object>
{
	/**
	 * Equality and hash go by the referent, so a new wrapper finds an old one. Two cleared refs
	 * are equal, and hashCode is 0 once cleared.
	 */
	public ProgressOverlayWeakRef(Object referent) 
	{
		super(referent);
	}
	
	// check our references null 
	@Override
	public boolean equals(Object o) 
	{
		Object myObj = get();
		Object otherObj = o;
		
		if (o instanceof ProgressOverlayWeakRef)
		{
			otherObj = ((ProgressOverlayWeakRef)o).get();
		}
		
		if (otherObj == null && myObj == null) return true;
		if (otherObj == null || myObj == null) return false;
		
		return otherObj.equals(myObj);
	}

	@Override
	public int hashCode() 
	{
		Object newObj = get();
		if (newObj == null) return 0;
		return newObj.hashCode();
	}	
}
