/*
 * Every decode goes through decodeWPC. A ReopenableStream is opened once to read the image size,
 * sampleSizeFor picks a power-of-two shrink that fits the pixel budget, and the source is opened
 * again to decode the pixels. The string, file and asset entry points only build the right
 * ReopenableStream, and the maxSize variants turn a side length into a square budget. The default
 * budget scales with the device's memory class. saveToPictures writes on the calling thread and
 * reports back on the UI thread.
 */
package com.selverel.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Decoding bitmaps within a pixel budget ("WPC": with pixel count), from files, assets
 * ("asset://" paths) and anything FilePaths.openInput reads, and saving them to the pictures
 * folder.
 */
public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	/** The default pixel budget, for a device of memory class defaultMemClass (MB). */
	static int defaultPixelCount = 1440000;
	/**
	 * Changed together with defaultPixelCount by setDefaultPixelCount; getDefaultMaxPixelCount
	 * divides by this value, so a 0 here makes it throw ArithmeticException.
	 */
	static int defaultMemClass = 48;

	/** A source that can be opened again, as decoding bounds and then pixels needs. */
	public interface ReopenableStream {
		public InputStream reopen() throws IOException;
	}

	public static class AssetReopenableStream implements ReopenableStream {
		AssetManager assets;
		String name;

		public AssetReopenableStream(AssetManager assets, String name) {
			this.assets = assets;
			this.name = stripAsset(name);
		}

		@Override
		public InputStream reopen() throws IOException {
			return assets.open(name);
		}
	}

	public static class FileReopenableStream implements ReopenableStream {
		File file;

		public FileReopenableStream(File file) {
			this.file = file;
		}

		@Override
		public InputStream reopen() throws IOException {
			// A new stream on every call, so each decode pass reads from the start of the file.
			return new FileInputStream(file);
		}
	}

	/** Told where a saved picture went, or null when it could not be saved. */
	public interface OnSaveCompleteListener {
		public void onSaveComplete(File saved);
	}

	static String stripAsset(String name) {
		return name.startsWith("asset://") ? name.substring("asset://".length()) : name;
	}

	/** A reopenable source for a file path, file:// or other uri, or an asset:// path. */
	public static ReopenableStream createReopenable(final String filePathUrlOrAsset) {
		// Asset paths go to AppKeys' AssetManager; anything else is left to FilePaths.openInput,
		// which is called anew on each reopen.
		if (filePathUrlOrAsset.startsWith("asset://"))
			return new AssetReopenableStream(AppKeys.getAssetManager(), filePathUrlOrAsset);
		return new ReopenableStream() {
			@Override
			public InputStream reopen() throws IOException {
				return FilePaths.openInput(filePathUrlOrAsset);
			}
		};
	}

	/** A reopenable source for an asset, named with or without "asset://". */
	public static ReopenableStream createReopenable(String assetName, AssetManager assets) {
		return new AssetReopenableStream(assets, assetName);
	}

	/** The image's size, without decoding its pixels; outWidth and outHeight are -1 if unreadable. */
	public static BitmapFactory.Options decodeBounds(ReopenableStream rstream) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Preset so that a source that cannot even be opened still reports -1 rather than 0.
		options.outWidth = -1;
		options.outHeight = -1;
		InputStream is = null;
		try {
			is = rstream.reopen();
			BitmapFactory.decodeStream(is, null, options);
		} catch (IOException e) {
			Log.e(TAG, "could not read bounds", e);
		} finally {
			// closeQuietly also copes with is still being null when reopen threw.
			IOUtils.closeQuietly(is);
		}
		return options;
	}

	/**
	 * The smallest power-of-two sample size that brings width x height within maxPixelCount; 1 for
	 * a maxPixelCount of 0 or less, which means no limit.
	 */
	static int sampleSizeFor(int width, int height, int maxPixelCount) {
		// E.g. 4000 x 3000 with a budget of 1000000 gives 12000000 pixels at 1, 3000000 at 2 and
		// 750000 at 4, so 4 is returned. The long product keeps large images from overflowing int.
		int sample = 1;
		if (maxPixelCount > 0) {
			while ((long)(width / sample) * (height / sample) > maxPixelCount)
				sample *= 2;
		}
		return sample;
	}

	/**
	 * Decodes with at most about maxPixelCount pixels (no limit when it is 0 or less), in config
	 * when it is not null. Throws IOException when the source cannot be read or decoded.
	 */
	public static Bitmap decodeWPC(ReopenableStream rstream, Bitmap.Config config, int maxPixelCount) throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		// Bounds and pixels come from two separate opens, since the first decode consumes the
		// stream.
		InputStream is = rstream.reopen();
		try {
			BitmapFactory.decodeStream(is, null, bounds);
		} finally {
			IOUtils.closeQuietly(is);
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize shrinks each side by that factor while decoding, so the budget is met
		// without loading the full image. When the bounds could not be read, the product is at
		// most 1, so the sample stays 1 and the second decode decides the outcome.
		options.inSampleSize = sampleSizeFor(bounds.outWidth, bounds.outHeight, maxPixelCount);
		// A null config keeps BitmapFactory's own default.
		if (config != null)
			options.inPreferredConfig = config;
		is = rstream.reopen();
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} finally {
			IOUtils.closeQuietly(is);
		}
		// decodeStream gives null rather than throwing for data it cannot decode; turning that
		// into IOException gives callers one failure path.
		if (bitmap == null)
			throw new IOException("could not decode image");
		return bitmap;
	}

	/** decodeWPC for a file path, file:// or other uri, or an asset:// path. */
	public static Bitmap decodeWPC(String filePathUrlOrAsset, Bitmap.Config config, int maxPixelCount) throws IOException {
		return decodeWPC(createReopenable(filePathUrlOrAsset), config, maxPixelCount);
	}

	public static Bitmap decodeFileWPC(File file, Bitmap.Config config, int maxPixelCount) throws IOException {
		return decodeWPC(new FileReopenableStream(file), config, maxPixelCount);
	}

	/** Decodes so that the larger side is about maxSize (a maxSize x maxSize pixel budget). */
	public static Bitmap decodeFile(String path, Bitmap.Config config, int maxSize) throws IOException {
		// E.g. maxSize 1000 gives a budget of 1000000 pixels, so a 4000 x 3000 photo decodes at
		// sample 4, as 1000 x 750.
		return decodeFileWPC(new File(path), config, maxSize * maxSize);
	}

	/** Decodes an asset, named with or without "asset://", with the larger side about maxSize. */
	public static Bitmap decodeAsset(AssetManager assets, String name, Bitmap.Config config, int maxSize) throws IOException {
		return decodeWPC(new AssetReopenableStream(assets, name), config, maxSize * maxSize);
	}

	/** decodeWPC with no limit, giving null instead of throwing. */
	public static Bitmap easyDecode(String filePathUrlOrAsset) {
		try {
			// -1 turns the limit off in sampleSizeFor.
			return decodeWPC(filePathUrlOrAsset, null, -1);
		} catch (IOException e) {
			Log.e(TAG, "could not decode " + filePathUrlOrAsset, e);
			return null;
		}
	}

	public static Bitmap scale(Bitmap bitmap, double scale) {
		// Sides are rounded and kept at least 1, which createScaledBitmap needs; e.g. 100 x 50 at
		// 0.005 gives 1 x 1, not 1 x 0.
		int w = Math.max(1, (int)Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, (int)Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/** The pixel budget for photos: the default, scaled by this device's memory class. */
	public static int getDefaultMaxPixelCount() {
		// The product is taken as long before dividing, so it cannot overflow int; e.g. a memory
		// class of 96 gives 1440000 * 96 / 48 = 2880000.
		return (int)((long)defaultPixelCount * DeviceInfo.getMemoryClass() / defaultMemClass);
	}

	/** Sets the pixel budget that a device of memory class memClass (MB) gets. */
	public static void setDefaultPixelCount(int pixelCount, int memClass) {
		defaultPixelCount = pixelCount;
		defaultMemClass = memClass;
	}

	/** How many pixels of config fill the given fraction of the memory class. */
	public static int getPixelCountFromPercentMemClass(double fraction, Bitmap.Config config) {
		// Two bytes per pixel for the two 16-bit configs and four for all others, including null.
		// E.g. 0.25 of a 64 MB class in ARGB_8888 is 0.25 * 64 * 1048576 / 4 = 4194304 pixels.
		int bytesPerPixel = (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) ? 2 : 4;
		return (int)(fraction * DeviceInfo.getMemoryClass() * 1024 * 1024 / bytesPerPixel);
	}

	/**
	 * The pixel count of an image whose larger side is maxSize and that fills percent of that
	 * square (64 for a 4:5 image, 75 for 4:3).
	 */
	public static int getPixelCountFromSize(int maxSize, double percent) {
		// Computed in double, so maxSize squared cannot overflow int; e.g. maxSize 1000 at 75
		// gives 750000.
		return (int)(maxSize * (double)maxSize * percent / 100);
	}

	/**
	 * Writes the bitmap as a JPEG named prefix_N into the pictures folder, lets the media scanner
	 * know, and tells the listener on the UI thread, with null when it failed.
	 */
	public static void saveToPictures(final Activity activity, final Bitmap bitmap, String prefix, final OnSaveCompleteListener listener) {
		// Everything up to the listener call, including the JPEG compression, runs on the calling
		// thread.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// If the folder cannot be made, opening the file fails, and this is reported as a failed
		// save.
		dir.mkdirs();
		File file = new File(dir, FilePaths.getNextAvailableFilename(dir, prefix) + ".jpg");
		FileOutputStream fos = null;
		boolean success = false;
		try {
			fos = new FileOutputStream(file);
			// compress returns false when it cannot write, which counts as a failure just like an
			// IOException.
			success = bitmap.compress(CompressFormat.JPEG, 95, fos);
		} catch (IOException e) {
			Log.e(TAG, "could not save " + file, e);
		} finally {
			IOUtils.closeQuietly(fos);
		}
		if (success)
			MediaScannerConnection.scanFile(activity, new String[] { file.getAbsolutePath() }, new String[] { "image/jpeg" }, null);
		final File saved = success ? file : null;
		// runOnUiThread runs the listener at once when already on the UI thread and posts it
		// otherwise; either way the listener gets the file or null exactly once.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onSaveComplete(saved);
			}
		});
	}
}
