package com.selverel.facelift.free;

import android.os.Bundle;

import com.selverel.facelift.base.FaceLiftActivity;

public class MainActivity extends FaceLiftActivity
{
	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState)
	{
		// All behaviour comes from FaceLiftActivity; this subclass adds nothing here.
		super.onCreate(savedInstanceState);
	}
}
