/*
 * Stand-in for greendroid's GDUtils (greendroid is served by no registry): the image cache and
 * the loading threads that AsyncImageView uses, one of each per process (no GDApplication needed).
 */
package greendroid.util;

import android.content.Context;

import greendroid.image.ImageCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class GDUtils {
	private static final ImageCache imageCache = new ImageCache();
	private static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "greendroid-image");
			t.setDaemon(true);
			return t;
		}
	});

	private GDUtils() {
	}

	/**
	 * The context is ignored here, while greendroid's GDUtils gets the cache and executor from the
	 * app's GDApplication.
	 */
	public static ImageCache getImageCache(Context context) {
		return imageCache;
	}

	public static ExecutorService getExecutor(Context context) {
		return executor;
	}
}
