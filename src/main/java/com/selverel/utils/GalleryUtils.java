/*
 * startGalleryIntent sends a content picker with a request code that RequestCodes gives for the
 * requester. The activity later passes its onActivityResult arguments to start on a GalleryUtils
 * made for the same requester, which turns the picked uri into a local path for the listener.
 * Local files are reported at once on the calling thread. Anything else is copied by copyToCache
 * on a new thread and reported on the main thread.
 */
package com.selverel.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.selverel.libs.RequestCodes;
import com.selverel.libs.net.Downloader;
import com.selverel.libs.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Picks a photo from the system gallery and turns the answer into a local file. The request code
 * is kept per requester, so startGalleryIntent and a GalleryUtils made for the same requester
 * agree on it.
 */
public class GalleryUtils {

	private static final String TAG = "GalleryUtils";

	public interface OnFileObtainedListener {
		/** The local path of the picked photo, or null when it could not be had. */
		public void OnFileObtained(String file);
	}

	public int REQUEST_GALLERY;

	Activity activity;

	public GalleryUtils(Activity activity, Object requester) {
		this.activity = activity;
		REQUEST_GALLERY = requestCode(requester);
	}

	static int requestCode(Object requester) {
		return RequestCodes.nextCode(GalleryUtils.class, requester);
	}

	/**
	 * Opens the system's image picker; the answer comes back to the activity's onActivityResult.
	 */
	public static void startGalleryIntent(Activity activity, Object requester) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode(requester));
	}

	/**
	 * Handles an activity result: only this gallery's request code with RESULT_OK is taken. A file
	 * or a content uri with a local file is handed on at once; other content uris and web
	 * addresses are copied into the cache folder first, off the UI thread.
	 */
	public void start(int requestCode, int resultCode, Intent data, final OnFileObtainedListener listener) {
		// Other request codes, cancelled picks and empty answers return without calling the
		// listener at all.
		if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return;

		final Uri uri = data.getData();
		String scheme = uri.getScheme();
		if (scheme == null || scheme.equals("file")) {
			listener.OnFileObtained(uri.getPath());
			return;
		}
		if (scheme.equals("content")) {
			String path = FilePaths.pathFromURI(uri, activity);
			// The resolved path is used only if the file really exists; otherwise the content is
			// copied, as for the other schemes.
			if (path != null && new File(path).exists()) {
				listener.OnFileObtained(path);
				return;
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				String file = null;
				// Any exception, not only an IOException, ends with the listener getting null, so
				// the listener is always answered exactly once.
				try {
					file = copyToCache(uri);
				} catch (Exception e) {
					Log.e(TAG, "could not get " + uri, e);
				}
				final String obtained = file;
				ThreadUtils.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						listener.OnFileObtained(obtained);
					}
				});
			}
		}).start();
	}

	String copyToCache(Uri uri) throws IOException {
		// The cache name depends only on the uri string, so picking the same uri again writes over
		// the same file.
		String id = "gallery" + Math.abs(uri.toString().hashCode());
		// Schemes other than content, such as web addresses, are handed to
		// Downloader.downloadBitmap under the same id.
		if (!uri.getScheme().equals("content"))
			return Downloader.downloadBitmap(id, uri, 5);

		File cacheDir = FilePaths.getCacheDir();
		cacheDir.mkdirs();
		File file = new File(cacheDir, id);
		// Opened before the output file is created, so a content uri that cannot be opened leaves
		// no empty file behind.
		InputStream in = activity.getContentResolver().openInputStream(uri);
		OutputStream out = new FileOutputStream(file);
		try {
			IOUtils.copy(in, out);
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
		return file.getAbsolutePath();
	}

	/**
	 * Picasa photos that the old gallery provider names are served under Google's gallery
	 * provider; null when the uri is not one of them.
	 */
	public static Uri alternativePicasaUri(Uri uri) {
		String s = uri.toString();
		String old = "content://com.android.gallery3d";
		if (s.startsWith(old))
			return Uri.parse("content://com.google.android.gallery3d" + s.substring(old.length()));
		return null;
	}
}
