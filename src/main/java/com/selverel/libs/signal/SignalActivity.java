package com.selverel.libs.signal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;

/**
 * This class will listen for important activity events and signal them
 */
public class SignalActivity extends Activity {
    private SignalManager signals;

	public SignalActivity() {
		super();
        signals = new SignalManager(this); // will set signaller, this will never be changed
		// Names are registered here so listeners can be added before onCreate; calling
		// registerNames on this manager again would throw.
		ActivitySignals.registerNames(signals); // ensures those names exist
	}

    public SignalManager getSignals() {
        return signals;
    }

	@Override
	protected void onResume() {
		super.onResume();
		signals.signal(ActivitySignals.onResume, null);
	}

	@Override
	protected void onPause() {

		// onPausePre fires while the activity is still resumed, and onPause fires after the
		// framework has paused it.
		signals.signal(ActivitySignals.onPausePre, null);
		super.onPause();
		signals.signal(ActivitySignals.onPause, null);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		signals.signal(ActivitySignals.onDestroy, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		signals.signal(ActivitySignals.onStop, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		signals.signal(ActivitySignals.onStart, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ints are boxed to Integer, and data may be null.
		signals.signal(ActivitySignals.onActivityResult, new Object[] { requestCode, resultCode, data });
	}

	Integer[] backHandled = new Integer[1];
    @Override
    public void onBackPressed() {
		// The one-element array is reused, so it is reset before every dispatch; any listener
		// writing non-zero suppresses the default back handling.
		backHandled[0] = 0;
		signals.signal(ActivitySignals.onBackPressed, backHandled);
		// only if nobody else took care of it, process back normally.
		if (backHandled[0] == 0) {
           super.onBackPressed();
	    }
    }

	/**
	 * stops handling touches when finishing
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// While finishing, input is dropped and reported as unhandled.
		if (!isFinishing()) {
			return super.dispatchTouchEvent(ev);
		}

		return false;
	}

	/**
	 * stops handling touches when finishing
	 */
	@Override
	public boolean dispatchTrackballEvent(MotionEvent ev)
	{
		if (!isFinishing()) {
			return super.dispatchTrackballEvent(ev);
		}

		return false;
	}


	/**
	 * stops handling touches when finishing
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public boolean dispatchGenericMotionEvent(MotionEvent ev)
	{
		if (!isFinishing()) {
			return super.dispatchGenericMotionEvent(ev);
		}

		return false;
	}
}
