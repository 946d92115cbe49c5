/*
 * Drives the main retouching screen through Robolectric the way a user would: it clicks bar items,
 * sends touch sequences to sliders and dots, presses dialog buttons and dispatches Back key
 * events, then checks the views and the shared static FaceLiftActivity.faceLift. Each test starts
 * its own activity with AppRunner.startMain and stores it in the activity field, which every
 * helper below reads, so that field must be set before any helper runs. Effects run
 * asynchronously: a slider drag starts processing, and waitProcessed polls until work is done
 * before counts or pixels are compared.
 */
package com.selverel.facelift.base;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;
import com.selverel.facelift.AppRunner;
import com.selverel.facelift.free.MainActivity;
import com.selverel.libs.widget.dotview.DotView;
import com.selverel.utils.AppKeys;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (jobs 1-5 and 9), driven through FaceLiftActivity's own handlers: taps on the
 * bars, touches on the sliders and dots, the reset dialog's buttons and the Back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Assigned at the start of each test; tapOption, tapBar, drag, back and waitProcessed all read
	 * it, so calling them before assignment fails on null.
	 */
	FaceLiftActivity activity;

	@Test
	public void startsOnMainScreen() throws Exception {
		activity = (FaceLiftActivity) AppRunner.startMain();

		Bitmap model = BitmapFactory.decodeStream(activity.getAssets().open("libs/models/model_front.png"));
		// The before image must equal the bundled front model pixel for pixel, which proves the
		// default model is what loads first.
		assertTrue(samePixels(model, activity.frontFace.getBeforeBitmap()));
		assertTrue(activity.curModel.isPointsReady());
		// texts() gathers only visible TextViews, depth first, so this exact list also proves no
		// other visible label sits in the bar.
		assertEquals(List.of("NEW PHOTO", "ADJUST", "FINALIZE", "RESET", "COMPARE"), texts(activity.bottomBar));
		assertEquals(List.of("FOREHEAD", "EYES", "NOSE", "CHEEKS", "MOUTH", "CHIN", "SKIN"), texts(activity.optionsBar));
		// The ad container is looked up by id and its first child must be an AdView.
		assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

		// release key: analytics session and the one-time device facts; crash reports go to ACRA
		assertFalse(AppKeys.isDebugKey());
		// flurryCalls cuts each message at its first " {", so only the call and its first word are
		// compared, and exactly these two entries must have been logged.
		assertEquals(List.of("onStartSession FLURRY_ID_PLACEHOLDER", "logEvent onStart_once_basic_info"), flurryCalls());
		// ACRA's ErrorReporter must be the process-wide default uncaught exception handler.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
		assertEquals("http://crash-reports.example/androidapps/ACRA/add.php?id=com.selverel.facelift.free", ACRA.getConfig().formUri());
	}

	@Test
	public void debugKeySendsNoAnalytics() throws Exception {
		// The installed package's signatures are replaced before setup, so startup sees the
		// certificate bytes read from the test resource.
		AppRunner.freshProcess();
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.selverel.facelift.free");
		info.signatures = new Signature[] { new Signature(IOUtils.toByteArray(getClass().getResourceAsStream("/debug-cert.der"))) };
		Robolectric.buildActivity(MainActivity.class).setup();

		assertTrue(AppKeys.isDebugKey());
		// No FlurryAgent log entries at all are expected under that key.
		assertEquals(List.of(), flurryCalls());
	}

	@Test
	public void slidersRetouchAndAddUp() throws Exception {
		activity = (FaceLiftActivity) AppRunner.startMain();

		tapOption("FOREHEAD");
		// Only visible texts are collected, so a hidden or locked slider label does not count
		// here.
		assertEquals(List.of("BROW LIFT"), texts(activity.sliderPopup)); // SMOOTHING is locked
		// Dragging the first slider to 80% of its track starts processing at once, so the progress
		// view and isProcessing are checked before waiting.
		drag(0, 0.8f);
		assertEquals(View.VISIBLE, activity.progressView.getVisibility());
		assertTrue(FaceLiftActivity.faceLift.isProcessing());
		waitProcessed();
		assertTrue(activity.frontFace.isShowingAfter());
		// Each slider moved on a different option adds one: 1 after FOREHEAD, 2 after EYES.
		assertEquals(1, FaceLiftActivity.faceLift.getTotalEffectsApplied());

		tapOption("EYES");
		assertEquals(List.of("CROW'S FEET", "UNDER EYES"), texts(activity.sliderPopup));
		drag(0, 0.6f);
		waitProcessed();
		assertEquals(2, FaceLiftActivity.faceLift.getTotalEffectsApplied());
		// After two effects the after image must differ from the untouched before image.
		assertFalse(samePixels(activity.frontFace.getBeforeBitmap(), activity.frontFace.getAfterBitmap()));
	}

	@Test
	public void compareToggles() throws Exception {
		activity = (FaceLiftActivity) AppRunner.startMain();

		// The screen starts on the after image; two COMPARE taps switch to before and back again.
		assertTrue(activity.frontFace.isShowingAfter());
		tapBar("COMPARE");
		assertTrue(activity.frontFace.isShowingBefore());
		tapBar("COMPARE");
		assertTrue(activity.frontFace.isShowingAfter());
	}

	@Test
	public void resetAsksThenZeroes() throws Exception {
		activity = (FaceLiftActivity) AppRunner.startMain();
		tapOption("CHEEKS");
		drag(0, 0.7f);
		waitProcessed();

		// Cancel must leave the count at 1; settle runs pending work so any change posted by the
		// button would show before the check.
		tapBar("RESET");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("cancel", dialog.getButton(BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(BUTTON_NEGATIVE).performClick();
		AppRunner.settle();
		assertEquals(1, FaceLiftActivity.faceLift.getTotalEffectsApplied());

		tapBar("RESET");
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("reset", dialog.getButton(BUTTON_POSITIVE).getText().toString());
		// Confirming must zero the count and make the after image match the before image exactly.
		dialog.getButton(BUTTON_POSITIVE).performClick();
		waitProcessed();
		assertEquals(0, FaceLiftActivity.faceLift.getTotalEffectsApplied());
		assertTrue(samePixels(activity.frontFace.getBeforeBitmap(), activity.frontFace.getAfterBitmap()));
	}

	@Test
	public void adjustMovesFacePoints() throws Exception {
		activity = (FaceLiftActivity) AppRunner.startMain();
		tapOption("MOUTH");
		drag(0, 0.9f);
		waitProcessed();
		// Copied so the final comparison uses these pixels even if the same Bitmap object is
		// reused for the next result.
		Bitmap after = activity.frontFace.getAfterBitmap().copy(Bitmap.Config.ARGB_8888, false);

		tapBar("ADJUST");
		// In adjust mode the bar shows only ADJUST; the dots view must be laid out (non-zero
		// width) before touches can land.
		assertEquals(List.of("ADJUST"), texts(activity.bottomBar));
		DotView dots = activity.frontDotView;
		assertTrue(AppRunner.waitFor(() -> dots.getWidth() > 0, 2000));

		// the outer mouth's left corner (curve 4, model point 14), dragged left and down
		float corner = activity.curModel.points[14].x;
		// The curve point is in image coordinates; the inner transform matrix maps it into view
		// coordinates so the touch hits the dot.
		float[] p = { (float) dots.curves.get(4).points[0].x, (float) dots.curves.get(4).points[0].y };
		Matrix toView = new Matrix();
		dots.getInnerTransformMatrix(toView);
		toView.mapPoints(p);
		// Down on the dot, then moves 20 px left and 10 px down; the model point's x must end more
		// than 10 below where it was.
		touch(dots, p[0], p[1], -20, 10);
		assertTrue(activity.curModel.points[14].x < corner - 10);

		// A second ADJUST tap leaves adjust mode and reprocesses; afterwards the five bar items
		// return and the result reflects the moved point.
		tapBar("ADJUST");
		assertTrue(FaceLiftActivity.faceLift.isProcessing());
		waitProcessed();
		assertEquals(5, texts(activity.bottomBar).size());
		assertFalse(samePixels(after, activity.frontFace.getAfterBitmap()));
	}

	@Test
	public void backKey() throws Exception {
		activity = (FaceLiftActivity) AppRunner.startMain();

		tapOption("NOSE");
		drag(0, 0.5f);
		back(); // processing: only the toast
		assertEquals("please wait until process finishes", ShadowToast.getTextOfLatestToast());
		// While processing, Back shows only the toast and the slider popup stays open.
		assertEquals(View.VISIBLE, activity.sliderPopup.getVisibility());
		waitProcessed();

		// Each Back steps out one level: the popup closes, adjust mode returns to mainFront
		// without finishing, and a last Back finishes the activity.
		back();
		assertNotEquals(View.VISIBLE, activity.sliderPopup.getVisibility());
		tapBar("ADJUST");
		back();
		assertEquals(FaceLiftActivity.State.mainFront, activity.getCurState());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	// ---- the user's actions ----

	void tapOption(String word) {
		// Only direct children are searched, by exact text; no match fails the test.
		for (int i = 0; i < activity.optionsBar.getChildCount(); i++) {
			View item = activity.optionsBar.getChildAt(i);
			if (item instanceof TextView && ((TextView) item).getText().toString().equals(word)) {
				item.performClick();
				return;
			}
		}
		fail("no option " + word);
	}

	void tapBar(String word) {
		for (int i = 0; i < activity.bottomBar.getItemCount(); i++) {
			View item = activity.bottomBar.getChildAt(i);
			// An item matches when any visible text under it equals the word, so labels nested
			// inside an item's layout are found; the whole item is clicked.
			if (texts(item).contains(word)) {
				item.performClick();
				return;
			}
		}
		fail("no bar item " + word);
	}

	/** Drags the popup's n-th slider to the fraction of its track, as a finger does. */
	void drag(int n, float fraction) throws Exception {
		List<SeekBar> bars = new ArrayList<>();
		collect(activity.sliderPopup, SeekBar.class, bars);
		SeekBar bar = bars.get(n);
		// The bar must be laid out first; with width 0 every fraction would map to the left
		// padding.
		assertTrue(AppRunner.waitFor(() -> bar.getWidth() > 0, 2000));
		// The fraction is measured across the track between the paddings, e.g. padding 10 and 10,
		// width 210, fraction 0.8 gives 10 + 0.8 * 190 = 162.
		float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		// Zero offset: down, moves and up all land at that x on the bar's vertical middle.
		touch(bar, x, bar.getHeight() / 2f, 0, 0);
	}

	/** Down at (x, y), two moves to (x + dx, y + dy), up there. */
	static void touch(View view, float x, float y, float dx, float dy) {
		// All events share down time t and are 10 ms apart; the half-way move gives listeners an
		// intermediate position, as a real drag does.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	void back() {
		// Both down and up are sent, so handlers acting on either one see a full key press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	void waitProcessed() throws Exception {
		// Both conditions are needed, since the processing flag and the progress view may clear at
		// different moments; the wait is bounded at 5000.
		assertTrue(AppRunner.waitFor(() -> !FaceLiftActivity.faceLift.isProcessing()
				&& activity.progressView.getVisibility() != View.VISIBLE, 5000));
	}

	// ---- what the screen shows ----

	/** The texts of the visible TextViews under v, in order. */
	static List<String> texts(View v) {
		List<TextView> views = new ArrayList<>();
		collect(v, TextView.class, views);
		List<String> out = new ArrayList<>();
		for (TextView t : views)
			out.add(t.getText().toString());
		return out;
	}

	static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
		// An invisible view, including the root, hides its whole subtree.
		if (v.getVisibility() != View.VISIBLE) return;
		// Order is depth first with a parent before its children, matching the on-screen reading
		// order of the bars.
		if (cls.isInstance(v)) out.add(cls.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), cls, out);
	}

	static boolean samePixels(Bitmap a, Bitmap b) {
		// Different sizes return false before any pixels are read; otherwise full ARGB arrays are
		// read with a stride of the width and compared.
		if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) return false;
		int[] pa = new int[a.getWidth() * a.getHeight()], pb = new int[pa.length];
		a.getPixels(pa, 0, a.getWidth(), 0, 0, a.getWidth(), a.getHeight());
		b.getPixels(pb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return Arrays.equals(pa, pb);
	}

	/**
	 * For example "logEvent onStart_once_basic_info {k=v}" becomes "logEvent
	 * onStart_once_basic_info"; entries keep their logged order.
	 */
	static List<String> flurryCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
			calls.add(item.msg.replaceAll(" \\{.*", ""));
		return calls;
	}
}
