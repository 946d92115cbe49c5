/*
 * Stand-in for the Facebook SDK 3 Request: no network. A Graph path is answered from the local
 * folder (see LocalGraph): <folder>/<path>.json read as the Graph object, a missing file gives the
 * Graph API's error. A photo upload writes the image to <folder>/uploads/<n>.jpg (its "name"
 * caption, if any, to <n>.txt) and answers {"id":"<n>"}. Async requests run on a background
 * thread and call back on the main looper; executeAndWait calls back on the calling thread.
 */
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class Request {
	private static final Object UPLOAD_LOCK = new Object();

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final boolean post;
	private Callback callback;

	public interface Callback {
		public void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		public void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath) {
		this(session, graphPath, null, false, null);
	}

	private Request(Session session, String graphPath, Bundle parameters, boolean post, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.post = post;
		this.callback = callback;
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		Bundle parameters = new Bundle(1);
		parameters.putParcelable("picture", image);
		return new Request(session, "me/photos", parameters, true, callback);
	}

	/**
	 * Runs "me" in the background; the callback gets the user on the main looper (null on error).
	 */
	public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		// In the SDK this method and executeAsync return a RequestAsyncTask; here both return
		// nothing, so a caller can neither wait on nor cancel the request.
		new Request(session, "me", null, false, new Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject me = response.getGraphObject();
				GraphUser user = me != null ? GraphObject.Factory.create(me.getInnerJSONObject(), GraphUser.class) : null;
				callback.onCompleted(user, response);
			}
		}).executeAsync();
	}

	public final Bundle getParameters() {
		return parameters;
	}

	public final void setCallback(Callback callback) {
		this.callback = callback;
	}

	public final Response executeAndWait() {
		Response response = answer();
		if (callback != null) {
			callback.onCompleted(response);
		}
		return response;
	}

	public final void executeAsync() {
		final Callback cb = callback;
		LocalGraph.background(new Runnable() {
			@Override
			public void run() {
				final Response response = answer();
				if (cb != null) {
					LocalGraph.onMain(new Runnable() {
						@Override
						public void run() {
							cb.onCompleted(response);
						}
					});
				}
			}
		});
	}

	private Response answer() {
		if (session == null || !session.isOpened()) {
			return error("OAuthException", "An active access token must be used to query information about the current user.");
		}
		File dir = LocalGraph.dir(session.context);
		try {
			if (post) {
				return upload(new File(dir, "uploads"));
			}
			// Query parameters such as fields or limit, which the SDK sends with a GET, are
			// ignored here, and the file is returned whole.
			File file = new File(dir, graphPath + ".json");
			if (!file.isFile()) {
				return error("GraphMethodException", "Unsupported get request.");
			}
			JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			return new Response(GraphObject.Factory.create(json), null);
		} catch (IOException e) {
			return error("IOException", e.toString());
		} catch (JSONException e) {
			return error("JSONException", e.toString());
		}
	}

	private Response upload(File uploads) throws IOException, JSONException {
		// The SDK leaves this permission check to the server; this stub makes it locally, from the
		// permissions the session has been granted.
		if (!session.getPermissions().contains("publish_stream")) {
			return error("OAuthException", "(#200) The user hasn't authorized the application to perform this action");
		}
		Object picture = parameters.getParcelable("picture");
		if (!(picture instanceof Bitmap)) {
			return error("OAuthException", "(#324) Requires upload file");
		}
		String name = parameters.getString("name");
		int n = 1;
		synchronized (UPLOAD_LOCK) {
			if (!uploads.isDirectory() && !uploads.mkdirs()) {
				throw new IOException("cannot create " + uploads);
			}
			while (new File(uploads, n + ".jpg").exists()) {
				n++;
			}
			OutputStream out = new FileOutputStream(new File(uploads, n + ".jpg"));
			try {
				((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			if (name != null) {
				Files.write(new File(uploads, n + ".txt").toPath(), name.getBytes("UTF-8"));
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("id", String.valueOf(n));
		return new Response(GraphObject.Factory.create(answer), null);
	}

	private static Response error(String type, String message) {
		return new Response(null, new FacebookRequestError(type, message));
	}
}
