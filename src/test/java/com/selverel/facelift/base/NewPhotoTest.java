/*
 * Checks the NEW PHOTO popup on the main screen: the Model, Gallery and Camera rows must each end
 * with a new photo shown, and a gallery file that has vanished must leave the current model in
 * place and show a toast. A fresh main activity starts before every test. openPopup finds the
 * button by its text, and chooseRow clicks a row in the list dialog that opens. For Gallery and
 * Camera the test plays the other app's part: it reads the started intent, provides the image at
 * the given uri or path and delivers the result. assertNewPhoto then waits for the new model and
 * checks the image's size and colour.
 */
package com.selverel.facelift.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.selverel.facelift.AppRunner;
import com.selverel.facelift.base.data.FaceLiftSystem;
import com.selverel.facelift.base.data.Model;
import com.selverel.utils.BitmapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: NEW PHOTO's Model, Gallery and Camera rows, each ending in a new photo on screen. */
@RunWith(RobolectricTestRunner.class)
public class NewPhotoTest {

	FaceLiftActivity activity;

	@Before
	public void start() throws Exception {
		activity = (FaceLiftActivity) AppRunner.startMain();
	}

	@Test
	public void modelRowReloadsTheDefaultModel() throws Exception {
		// Kept so the test can prove the Model row builds a new FaceLiftSystem.
		FaceLiftSystem old = FaceLiftActivity.faceLift;
		Model model = Application.getShared().models.get(0);

		chooseRow("Model");

		// The shared default Model instance is reused, but the system around it is new.
		assertSame(model, activity.curModel);
		assertNotSame(old, FaceLiftActivity.faceLift);
		// Decoded with the same call and default pixel limit so sameAs compares images of equal
		// size.
		Bitmap expected = BitmapUtils.decodeWPC(model.frontFile, Bitmap.Config.ARGB_8888, BitmapUtils.getDefaultMaxPixelCount());
		assertTrue(expected.sameAs(activity.frontFace.getBeforeBitmap()));
	}

	@Test
	public void galleryRowMakesThePickedImageTheNewPhoto() throws Exception {
		File image = writeImage("picked.png", 160, 120, Color.RED);
		Model old = activity.curModel;

		chooseRow("Gallery");
		// the picker answers with a content uri, as the system's picker does
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The started intent wraps the real request in EXTRA_INTENT; the inner one must be
		// GET_CONTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Uri picked = Uri.parse("content://media/external/images/media/42");
		// The stream supplier is registered before the result is delivered, so reading the uri
		// finds the PNG bytes.
		shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> open(image));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

		assertNewPhoto(old, 160, 120, Color.RED);
	}

	@Test
	public void galleryFileThatIsGoneShowsFileNotFound() throws Exception {
		Model old = activity.curModel;

		chooseRow("Gallery");
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		// This file is never written, so opening it must fail.
		Uri gone = Uri.fromFile(new File(activity.getCacheDir(), "gone.jpg"));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(gone));
		// settle lets the failure's toast be posted before it is read.
		AppRunner.settle();

		assertEquals("File not found", ShadowToast.getTextOfLatestToast());
		// The failed pick must not replace the current model.
		assertSame(old, activity.curModel);
	}

	@Test
	public void cameraRowMakesTheTakenPhotoTheNewPhoto() throws Exception {
		// The camera system feature is switched on before the popup is opened.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Model old = activity.curModel;

		chooseRow("Camera");
		// the camera app writes its photo where EXTRA_OUTPUT says and answers with no data
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The photo is written to the requested output path before a result with no data is
		// delivered, so the app must read it from there.
		writeImage(new File(output.getPath()), 200, 150, Color.BLUE);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

		assertNewPhoto(old, 200, 150, Color.BLUE);
	}

	@Test
	public void cameraRowOnlyWithACamera() throws Exception {
		ListView rows = openPopup();
		// Without setting the camera feature, the popup has four rows, with Facebook third.
		assertEquals(4, rows.getCount());
		assertEquals("Facebook", rows.getItemAtPosition(2));
	}

	/** Presses NEW PHOTO on the bottom bar; the rows of the popup it opens. */
	ListView openPopup() {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, "NEW PHOTO", View.FIND_VIEWS_WITH_TEXT);
		View button = found.get(0);
		// The found view is the label; this climbs to the nearest ancestor that has a click
		// listener.
		while (!button.hasOnClickListeners())
			button = (View) button.getParent();
		button.performClick();
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
	}

	/** Clicks the popup's row with that label. */
	void chooseRow(String label) {
		ListView rows = openPopup();
		int i = 0;
		// Rows are matched by their item, which is the label string.
		while (!label.equals(rows.getItemAtPosition(i)))
			i++;
		// A row view is built from the adapter so the click looks like one from the list itself.
		rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getItemIdAtPosition(i));
	}

	/** The image is on screen under a fresh model whose face points were found or guessed. */
	void assertNewPhoto(Model old, int width, int height, int color) throws Exception {
		// Waits up to 10000 for a different model with its points ready and no progress running.
		assertTrue(AppRunner.waitFor(() -> activity.curModel != old && activity.curModel.isPointsReady()
				&& !activity.progressView.isProcessing(), 10000));
		Bitmap shown = activity.frontFace.getBeforeBitmap();
		assertEquals(width, shown.getWidth());
		assertEquals(height, shown.getHeight());
		int pixel = shown.getPixel(width / 2, height / 2);
		// Red and blue must each be within 8 of the written colour, since a JPEG at quality 95 can
		// shift values slightly, e.g. 255 read back as 250 passes.
		assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) < 8 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 8);
	}

	File writeImage(String name, int width, int height, int color) throws Exception {
		return writeImage(new File(activity.getCacheDir(), name), width, height, color);
	}

	static File writeImage(File file, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// The format follows the name: ".png" gives PNG, anything else JPEG.
		bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return file;
	}

	/**
	 * Wraps the checked exception so the method can serve as a stream supplier lambda.
	 */
	static FileInputStream open(File file) {
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
