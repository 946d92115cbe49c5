/*
 * Stand-in for the Facebook SDK 3 ProfilePictureView (see com.facebook.LocalGraph for the
 * stand-in): a plain image view showing <folder>/<profile id>/picture.jpg from the local folder,
 * decoded off the UI thread; gray when there is none. The small preset size as in the SDK.
 */
package com.facebook.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.facebook.LocalGraph;

import java.io.File;

public class ProfilePictureView extends ImageView {
	public static final int CUSTOM = -1;
	public static final int SMALL = -2;

	private int presetSizeType = CUSTOM;
	private String profileId;

	public ProfilePictureView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
		setBackgroundColor(0xffcccccc);
	}

	public final void setPresetSize(int sizeType) {
		presetSizeType = sizeType;
		requestLayout();
	}

	public final void setProfileId(String profileId) {
		this.profileId = profileId;
		setImageBitmap(null);
		final File dir = LocalGraph.dir(getContext());
		final String id = profileId;
		// With no id the view stays empty and gray here, while the SDK shows a blank-profile
		// silhouette.
		if (id == null || dir == null) {
			return;
		}
		LocalGraph.background(new Runnable() {
			@Override
			public void run() {
				File file = new File(dir, id + "/picture.jpg");
				final Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
				LocalGraph.onMain(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && id.equals(ProfilePictureView.this.profileId)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int dp;
		// NORMAL and LARGE, which the SDK has, are missing here, so other presets measure as a
		// plain ImageView.
		switch (presetSizeType) {
		case SMALL:
			dp = 50;
			break;
		default:
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int size = (int) (dp * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}
}
