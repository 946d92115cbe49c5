/*
 * Runs the same start-up as the tests through AppRunner.startMain, then draws the laid-out decor
 * view into a bitmap of its size and saves that as a PNG.
 */
package com.selverel.facelift;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * README's start command (not part of the test run): starts the app as the launcher does, the
 * Application from the manifest, then the launcher activity, lets the main looper settle and writes
 * the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity activity = AppRunner.startMain();

		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// Resolved against the working directory; the absolute path printed below shows where the
		// file went.
		File out = new File("target/screen.png").getAbsoluteFile();
		FileOutputStream fos = new FileOutputStream(out);
		screen.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println("screen written to " + out);
	}
}
