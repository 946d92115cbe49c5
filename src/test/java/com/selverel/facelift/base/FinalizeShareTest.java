/*
 * openShare starts the app, moves a slider so an effect is applied, taps FINALIZE and builds
 * ShareActivity from the intent FaceLiftActivity started. Each test then taps a button and checks
 * what came out. assertAfterJpeg compares saved images with ShareActivity's after and before
 * bitmaps by mean channel difference. Facebook runs against a temporary Graph folder, whose
 * uploads the posting test reads back, and the earlier property value is restored afterwards.
 */
package com.selverel.facelift.base;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.facebook.LocalGraph;
import com.selverel.facelift.AppRunner;
import com.selverel.facelift.base.widgets.BeforeAfterView;
import com.selverel.utils.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: FINALIZE after a slider change opens ShareActivity, whose buttons save, share, email and
 * post the after image.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalizeShareTest {

	@Rule
	public TemporaryFolder facebook = new TemporaryFolder();
	String facebookDir;

	FaceLiftActivity main;
	ShareActivity share;

	/**
	 * Each test starts as a new process would (AppRunner.startMain drops the face-lift system an
	 * earlier test left), with DeviceInfo's per-process email answer not yet asked. Facebook's
	 * folder is its own.
	 */
	@Before
	public void freshProcess() throws Exception {
		// The earlier value is kept so restoreFacebookDir can put it back, or clear the property
		// if there was none.
		facebookDir = System.getProperty(LocalGraph.DIR_PROPERTY);
		System.setProperty(LocalGraph.DIR_PROPERTY, facebook.getRoot().getPath());
		Field email = DeviceInfo.class.getDeclaredField("mSupportsSimpleEmail");
		email.setAccessible(true);
		// Reset by reflection; MAYBE makes the next email tap ask again, so an answer cached by
		// one test cannot hide the email app another test registers.
		email.setInt(null, DeviceInfo.MAYBE);
	}

	@After
	public void restoreFacebookDir() {
		if (facebookDir == null)
			System.clearProperty(LocalGraph.DIR_PROPERTY);
		else
			System.setProperty(LocalGraph.DIR_PROPERTY, facebookDir);
	}

	static View byText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertFalse("no view says " + text, found.isEmpty());
		return found.get(0);
	}

	static <T extends View> T find(View v, Class<T> type) {
		return type.cast(AppRunner.find(v, type::isInstance));
	}

	static void touch(View v, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// The event lands on the view's vertical middle at the given x, with no meta state.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, v.getHeight() / 2f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The right half of what the view draws. */
	static Bitmap rightHalf(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// Cropped from the middle column to the right edge; an odd width drops the last column,
		// e.g. 101 wide gives columns 50 to 99.
		return Bitmap.createBitmap(b, v.getWidth() / 2, 0, v.getWidth() / 2, v.getHeight());
	}

	/** Mean difference per colour channel, 0..255, of two same-sized images. */
	static double diff(Bitmap a, Bitmap b) {
		assertEquals(a.getWidth(), b.getWidth());
		assertEquals(a.getHeight(), b.getHeight());
		long sum = 0;
		for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++) {
				int p = a.getPixel(x, y), q = b.getPixel(x, y);
				// Shifts 0, 8 and 16 take blue, green and red; alpha is not compared.
				for (int s = 0; s < 24; s += 8)
					sum += Math.abs((p >> s & 0xff) - (q >> s & 0xff));
			}
		// E.g. two 2 x 1 images that differ only by 6 in red at one pixel give 6 / (3 * 2) = 1.0.
		return sum / (3.0 * a.getWidth() * a.getHeight());
	}

	/** A JPEG of the after image, and not of the before one. */
	void assertAfterJpeg(File file) {
		assertTrue(file + " missing", file.isFile());
		BitmapFactory.Options o = new BitmapFactory.Options();
		Bitmap saved = BitmapFactory.decodeFile(file.getPath(), o);
		assertEquals("image/jpeg", o.outMimeType);
		double toAfter = diff(saved, share.after), toBefore = diff(saved, share.before);
		// Under 2 per channel allows for JPEG loss, and less than half the distance to before
		// shows the effect changed the image enough to tell the two apart.
		assertTrue(toAfter < 2 && toAfter < toBefore / 2);
	}

	/** Starts the app, drags FOREHEAD's first slider to 80%, waits for the after image. */
	void applyEffect() throws Exception {
		main = (FaceLiftActivity)AppRunner.startMain();
		byText(main.getWindow().getDecorView(), "FOREHEAD").performClick();
		AppRunner.settle();
		SeekBar seek = find(main.sliderPopup, SeekBar.class);
		// Down at the left padding, where the track starts, then a move and a release at 80% of
		// the view's width.
		touch(seek, MotionEvent.ACTION_DOWN, seek.getPaddingLeft());
		touch(seek, MotionEvent.ACTION_MOVE, seek.getWidth() * 0.8f);
		touch(seek, MotionEvent.ACTION_UP, seek.getWidth() * 0.8f);
		// Effect work runs off the main thread; up to 20 s is allowed for an effect to be applied
		// with no processing left.
		assertTrue(AppRunner.waitFor(() -> FaceLiftActivity.faceLift.getTotalEffectsApplied() > 0
				&& !FaceLiftActivity.faceLift.isProcessing(), 20000));
		AppRunner.settle();
	}

	void tapFinalize() {
		main.bottomBar.getButton(FaceLiftActivity.BottomBarEnum.finalize).performClick();
	}

	/** With an effect applied, FINALIZE opens ShareActivity; returns it. */
	ShareActivity openShare() throws Exception {
		applyEffect();
		tapFinalize();
		// FINALIZE must start ShareActivity; building it from that very intent gives it the extras
		// FaceLiftActivity put there.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
		share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
		return share;
	}

	void tap(String button) {
		byText(share.getWindow().getDecorView(), button).performClick();
	}

	@Test
	public void finalizeShowsBeforeAndAfter() throws Exception {
		openShare();
		// sameAs compares pixels, so the shown bitmaps must equal the face-lift system's current
		// ones.
		assertTrue(share.after.sameAs(FaceLiftActivity.faceLift.getAfter()));
		assertTrue(share.before.sameAs(FaceLiftActivity.faceLift.getBefore()));
		// Right of the split is what the view draws for the after image alone, not the before.
		BeforeAfterView view = (BeforeAfterView)share.findViewById(R.id.beforeAfter);
		Bitmap shown = rightHalf(view);
		// Drawing the after image on both sides gives the reference right half; drawing before on
		// both must give something different.
		view.setImageBitmaps(share.after, share.after);
		assertTrue(shown.sameAs(rightHalf(view)));
		view.setImageBitmaps(share.before, share.before);
		assertFalse(shown.sameAs(rightHalf(view)));
		// Cleared images leave nothing to draw.
		view.setImageBitmaps(null, null);
		Bitmap empty = rightHalf(view);
		// A new ARGB_8888 bitmap is fully transparent, so an empty view must draw nothing onto it.
		assertTrue(empty.sameAs(Bitmap.createBitmap(empty.getWidth(), empty.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void finalizeWithoutEffectOnlyToasts() throws Exception {
		main = (FaceLiftActivity)AppRunner.startMain();
		tapFinalize();
		assertEquals("Apply effect first", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void saveWritesTheAfterJpegToPictures() throws Exception {
		openShare();
		tap("Save");
		AppRunner.settle();
		tap("Save");
		AppRunner.settle();
		File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		assertEquals("a second Save reuses the stored picture", 1, saved.length);
		// The sharer's MyNewLook prefix followed by the first number.
		assertEquals("MyNewLook_1.jpg", saved[0].getName());
		assertAfterJpeg(saved[0]);
	}

	@Test
	public void shareSendsTheAfterJpeg() throws Exception {
		openShare();
		tap("Share");
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The shared stream is a file uri, so its path is read straight from disk.
		assertAfterJpeg(new File(((Uri)send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
		assertNull("shared once", shadowOf(share).getNextStartedActivity());
	}

	@Test
	public void emailSendsTheAfterJpeg() throws Exception {
		// Registers an app that accepts SEND and SEND_MULTIPLE of any type, so the Email button
		// finds something to open.
		ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addAction(Intent.ACTION_SEND_MULTIPLE);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("*/*");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
		openShare();
		tap("Email");
		Intent email = shadowOf(share).getNextStartedActivity();
		// Email goes out as SEND_MULTIPLE with a one-item stream list, not as plain SEND.
		assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
		assertEquals("My new look", email.getStringExtra(Intent.EXTRA_SUBJECT));
		ArrayList<Uri> files = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(1, files.size());
		assertAfterJpeg(new File(files.get(0).getPath()));
		assertNull("sent once", shadowOf(share).getNextStartedActivity());
	}

	@Test
	public void emailWithoutEmailAppExplains() throws Exception {
		openShare();
		tap("Email");
		// With no app registered for sending, Email shows this dialog and starts nothing.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No email app", shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(share).getNextStartedActivity());
	}

	@Test
	public void facebookPostsTheAfterImage() throws Exception {
		openShare();
		tap("Facebook");
		// Posting runs in the background; the toast is the sign that it finished.
		assertTrue(AppRunner.waitFor(() -> "Picture posted to Facebook.".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// The posted image is expected as a JPEG in the uploads folder under the temporary Graph
		// folder.
		File[] uploads = new File(facebook.getRoot(), "uploads").listFiles((d, n) -> n.endsWith(".jpg"));
		assertEquals(1, uploads.length);
		assertAfterJpeg(uploads[0]);
	}

	@Test
	public void offlineEmailAndFacebookExplain() throws Exception {
		openShare();
		ConnectivityManager cm = (ConnectivityManager)share.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectivityManager report the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap("Facebook");
		assertEquals("No connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Cleared so the Email check cannot pass on the dialog that Facebook left.
		ShadowAlertDialog.reset();
		tap("Email");
		assertEquals("No connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		AppRunner.settle();
		assertNull(shadowOf(share).getNextStartedActivity());
		// No uploads folder at all shows that Facebook posted nothing.
		assertFalse(new File(facebook.getRoot(), "uploads").exists());
	}
}
