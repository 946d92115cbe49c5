package com.selverel.libs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.selverel.utils.AppKeys;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.FilePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * A class that provides utilities for sharing images via various media.
 *
 */

public class ShareUtils {
	final private static String TAG = null;

	/**
	 * Holds the last JPEG written by the Bitmap overloads, so that onResume can mark it for
	 * deletion.
	 */
	static File tempFile = null;

	/**
	 * The file is only marked for deletion when the process exits, so the shared copy stays on
	 * disk until then.
	 */
	static public void onResume() {
		if (tempFile != null)
			tempFile.deleteOnExit();

		tempFile = null;
	}

	/**
	 * Share a Bitmap image to other applications.
	 * 
	 * @param parent
	 *            The parent activity.
	 * @param bitmap
	 *            The Bitmap to share.
	 * @deprecated
	 */
	@Deprecated
	static public void shareImage(Activity parent, Bitmap bitmap) {
		final Context ctx = AppKeys.getContext();
		FileOutputStream fStream = null;

		try {
			File path = ctx.getExternalFilesDir(null);
			// Each call creates a new uniquely named file in the app's external files directory,
			// so earlier shares are not overwritten.
			tempFile = File.createTempFile("share", ".jpg", path);
			fStream = new FileOutputStream(tempFile);
			// JPEG quality 80 on the 0 to 100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fStream);
			fStream.close();

		} catch (IOException e) {
			// On an I/O failure nothing is shared and the caller gets no notice beyond this log
			// line.
			Log.d(TAG, e.getMessage());
			return;

		} catch (OutOfMemoryError e) {
			// Compressing a large bitmap can run out of memory; the user gets a toast, nothing
			// is shared and the partial file is removed.
			IOUtils.closeQuietly(fStream);
			FileUtils.deleteQuietly(tempFile);
			Toast.makeText(parent, "Not enough memory", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));

		// The model string is only logged here.
		String md = DeviceInfo.getDeviceModel().toLowerCase();
		Log.d(TAG, "device model = [" + md + "]");

		parent.startActivity(Intent.createChooser(share, "Share"));
	}

	/**
	 * Share an image file to other applications.
	 * 
	 * @param parent
	 *            The parent activity.
	 * @param file
	 *            The file (JPG or PNG only!) used to share the image.
	 */
	static public void shareImage(Activity parent, File file) {
		shareImage(parent, file, null);
	}

	/**
	 * Share an image file to other applications.
	 * 
	 * @param parent
	 *            The parent activity.
	 * @param file
	 *            The file (JPG or PNG only!) used to share the image.
	 */
	static public void shareImage(Activity parent, File file, Intent in) {
		if (in == null) {
			in = new Intent(Intent.ACTION_SEND);
		}
		// The extension becomes the MIME subtype, so "a.png" gives "image/png"; "jpg" is mapped
		// because the MIME type is "image/jpeg".
		String extension = FilePaths.getExtension(file.toString());
		if (extension.equalsIgnoreCase("jpg")
				|| extension.equalsIgnoreCase("jpeg")) {
			in.setType("image/jpeg");
		} else {
			in.setType("image/" + extension);
		}

		in.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

		// If the caller set a target package, the intent goes straight to that app; otherwise the
		// user picks one from a chooser.
		if (in.getPackage() == null) {
			in = Intent.createChooser(in, "Share");
		}
		parent.startActivity(in);
	}

	/**
	 * Share an image file to other applications.
	 * 
	 * @param parent
	 *            The parent activity.
	 * @param file
	 *            The file (JPG or PNG only!) used to share the image.
	 * @param extras
	 *            A couple of strings (one string for the key, and one string
	 *            for the value).
	 */
	static public void shareImage(Activity parent, File file, Intent in,
			String... extras) {
		if (in == null) {
			in = new Intent(Intent.ACTION_SEND);
		}
		String extension = FilePaths.getExtension(file.toString());
		if (extension.equalsIgnoreCase("jpg")
				|| extension.equalsIgnoreCase("jpeg")) {
			in.setType("image/jpeg");
		} else {
			in.setType("image/" + extension);
		}
		in.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

		// extras must hold an even number of strings, key then value, such as "k1", "v1", "k2",
		// "v2".
		for (int i = 0; extras != null && i < extras.length; i += 2) {
			in.putExtra(extras[i], extras[i + 1]);
		}

		if (in.getPackage() == null) {
			in = Intent.createChooser(in, "Share");
		}
		parent.startActivity(in);
	}

	/**
	 * Share a bitamp image to other applications via email.
	 * 
	 * @param parent
	 *            The parent activity.
	 * @param bitmap
	 *            The Bitmap image.
	 * @param subject
	 *            The email subject.
	 * @param body
	 *            The email body.
	 * @deprecated
	 */
	@Deprecated
	static public void shareEmail(Activity parent, Bitmap bitmap,
			String subject, String body) {
		FileOutputStream fStream = null;

		try {
			tempFile = File.createTempFile("share", ".jpg",
					parent.getExternalFilesDir(null));
			fStream = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fStream);
			fStream.close();
		} catch (IOException e) {
			Log.d(TAG, e.getMessage());
			return;
		} catch (OutOfMemoryError e) {
			IOUtils.closeQuietly(fStream);
			FileUtils.deleteQuietly(tempFile);
			Toast.makeText(parent, "Not enough memory", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// The JPEG is written to tempFile first, so it gets the same onResume cleanup as
		// shareImage.
		shareEmail(parent, tempFile, subject, body);
	}

	/**
	 * Share an image file to other applications via email.
	 * 
	 * @param parent
	 *            The parent activity.
	 * @param file
	 *            The image file to share.
	 * @param subject
	 *            The email subject.
	 * @param body
	 *            The email body.
	 */
	static public void shareEmail(Activity parent, File file, String subject,
			String body) {

		/* EMAIL */
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("plain/html");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The body is parsed as HTML, so tags in it become styled text in the email.
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));

		// ACTION_SEND_MULTIPLE expects a list of URIs under EXTRA_STREAM, even for a single file.
		ArrayList<Uri> uris = new ArrayList<Uri>(1);
		{
			uris.add(Uri.fromFile(file));
		}

		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		parent.startActivity(emailIntent);

	}

}
