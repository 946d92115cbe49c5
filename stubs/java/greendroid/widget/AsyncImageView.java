/*
 * Stand-in for greendroid's AsyncImageView (greendroid is served by no registry): an ImageView
 * that loads its URL (file: or http:, or a plain path) on GDUtils' threads, decodes it with
 * BitmapFactory and shows it on the UI thread, keeping it in GDUtils' image cache. The default
 * bitmap shows until then, or when loading fails. While paused, a new URL is not loaded.
 */
package greendroid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import greendroid.image.ImageCache;
import greendroid.util.GDUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AsyncImageView extends ImageView {
	private static final String TAG = "AsyncImageView";

	private String url;
	private boolean paused;
	private boolean loading;
	private Bitmap defaultBitmap;
	private Bitmap bitmap;
	/**
	 * Counts started loads, so that the answer of a load for an older URL is dropped.
	 */
	private int request;

	/**
	 * Only this constructor exists, so this stub cannot be inflated from layout XML as
	 * greendroid's view can.
	 */
	public AsyncImageView(Context context) {
		super(context);
	}

	public void setPaused(boolean paused) {
		if (this.paused != paused) {
			this.paused = paused;
			if (!paused) {
				load();
			}
		}
	}

	public void setDefaultImageBitmap(Bitmap bitmap) {
		defaultBitmap = bitmap;
		if (this.bitmap == null) {
			showDefault();
		}
	}

	public void setUrl(String url) {
		if (bitmap != null && url != null && url.equals(this.url)) {
			return;
		}
		this.url = url;
		bitmap = null;
		loading = false;
		request++;
		showDefault();
		if (!paused) {
			load();
		}
	}

	/**
	 * Drops and recycles the loaded bitmap; the view shows nothing afterwards.
	 */
	public void recycleBitmap() {
		setImageDrawable(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		loading = false;
		request++;
	}

	private void load() {
		if (url == null || bitmap != null || loading) {
			return;
		}
		final ImageCache cache = GDUtils.getImageCache(getContext());
		Bitmap cached = cache.get(url);
		if (cached != null) {
			show(cached);
			return;
		}
		loading = true;
		final int id = ++request;
		final String u = url;
		final Handler main = new Handler(Looper.getMainLooper());
		GDUtils.getExecutor(getContext()).execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap b = decode(u);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (b != null) {
							cache.put(u, b);
						}
						if (id == request) {
							loading = false;
							if (b != null) {
								show(b);
							}
						}
					}
				});
			}
		});
	}

	private void showDefault() {
		if (defaultBitmap != null) {
			setImageBitmap(defaultBitmap);
		} else {
			setImageDrawable(null);
		}
	}

	private void show(Bitmap b) {
		bitmap = b;
		setImageBitmap(b);
	}

	private static Bitmap decode(String url) {
		InputStream in = null;
		try {
			in = url.indexOf(':') < 0 ? new FileInputStream(url) : new URL(url).openStream();
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.w(TAG, "could not load " + url + ": " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
