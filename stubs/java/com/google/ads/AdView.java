/*
 * Stand-in for the AdMob SDK (com.google.ads): no ads are served. AdView is a plain view that
 * shows the word "Ad" on a grey background, so the banner's place shows on screen. loadAd
 * requests nothing: it reports onFailedToReceiveAd(NO_FILL) to the listener on the main thread,
 * after the caller has had the chance to set the listener, as an SDK answering "no ad" would.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The SDK AdView's destroy, isReady and stopLoading methods are missing here.
 */
public class AdView extends FrameLayout implements Ad {
	private static final String TAG = "AdView";
	private static final int GREY = 0xFFC0C0C0;

	private final String mAdUnitId;
	private AdListener mListener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		mAdUnitId = adUnitId;

		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int width = adSize.getWidth() == AdSize.FULL_WIDTH
				? ViewGroup.LayoutParams.MATCH_PARENT
				: Math.round(adSize.getWidth() * dm.density);
		int heightDp = adSize.getHeight();
		if (heightDp == AdSize.AUTO_HEIGHT) {
			float screenDp = dm.heightPixels / dm.density;
			heightDp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
		}
		setLayoutParams(new ViewGroup.LayoutParams(width, Math.round(heightDp * dm.density)));
		setBackgroundColor(GREY);

		TextView label = new TextView(activity);
		label.setText("Ad");
		label.setTextColor(0xFF606060);
		addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	@Override
	public void loadAd(AdRequest request) {
		// The request and its test devices are never read.
		Log.d(TAG, "loadAd for " + mAdUnitId + ": no ads are served");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mListener != null) {
					mListener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	@Override
	public void setAdListener(AdListener listener) {
		mListener = listener;
	}
}
