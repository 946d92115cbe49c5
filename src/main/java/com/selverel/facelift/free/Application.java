package com.selverel.facelift.free;

import com.selverel.utils.AppKeys;

public class Application extends com.selverel.facelift.base.Application
{
	@Override
	public void onCreate()
	{
		// Runs before the keys below are assigned, so base startup code sees them unset.
		super.onCreate();

		// the ad and analytics keys are set in this subclass so that they are compiled with the free version
		AppKeys.getShared().admobId = "ADMOB_ID_PLACEHOLDER";
		AppKeys.getShared().flurryId = "FLURRY_ID_PLACEHOLDER"; 
	}
}
