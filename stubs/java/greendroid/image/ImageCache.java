/*
 * Stand-in for greendroid's ImageCache (greendroid is served by no registry): a process-wide
 * memory cache of the bitmaps AsyncImageView has loaded, by URL, held softly.
 */
package greendroid.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageCache {
	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public synchronized Bitmap get(String url) {
		SoftReference<Bitmap> ref = cache.get(url);
		Bitmap bitmap = ref != null ? ref.get() : null;
		if (bitmap == null || bitmap.isRecycled()) {
			cache.remove(url);
			return null;
		}
		return bitmap;
	}

	public synchronized void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}

	public synchronized void flush() {
		cache.clear();
	}
}
