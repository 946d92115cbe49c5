/*
 * Stand-in for the Facebook SDK 3 (not part of the real SDK): sign-in is not rebuilt and no
 * network is used. Graph requests are answered from a local folder: the Java system property
 * "facebook.stub.dir" names it; without it, the folder is "facebook" under the app's files dir
 * (Context.getFilesDir()). Graph path P is answered from <folder>/P.json (for instance
 * "me" -> me.json, "me/friends" -> me/friends.json, "<id>/albums" -> <id>/albums.json,
 * "<album>/photos" -> <album>/photos.json), written in the Graph API's shape ({"data":[...]} for
 * lists; photo entries give "picture" and "source" as file: URLs of images in that folder).
 * Photo uploads are written to <folder>/uploads/<n>.jpg. A profile picture is
 * <folder>/<id>/picture.jpg. This class holds the folder setting and the request threads.
 */
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class LocalGraph {
	public static final String DIR_PROPERTY = "facebook.stub.dir";

	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "facebook-stub");
			t.setDaemon(true);
			return t;
		}
	});

	private LocalGraph() {
	}

	/**
	 * The folder that answers Graph requests: the system property if set, else files/facebook
	 * of the given context; null when neither is available.
	 */
	public static File dir(Context context) {
		String dir = System.getProperty(DIR_PROPERTY);
		if (dir != null) {
			return new File(dir);
		}
		if (context == null) {
			return null;
		}
		return new File(context.getFilesDir(), "facebook");
	}

	public static void background(Runnable r) {
		executor.execute(r);
	}

	public static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
