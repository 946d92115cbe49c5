/*
 * startMain clears the statics an earlier test left, gives the package a release signature, builds
 * the manifest's launcher activity through its whole start-up and then runs the main looper
 * briefly. waitFor and settle drive the paused main looper in small steps while sleeping in real
 * time, so work on other threads can finish and post back. find walks a view tree.
 */
package com.selverel.facelift;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selverel.facelift.base.FaceLiftActivity;
import com.selverel.facelift.base.data.FaceLiftSystem;
import com.selverel.utils.AppKeys;

import org.apache.commons.io.IOUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, on a package signed with a release certificate as on a
 * phone, and runs the main looper while background work posts back to it.
 */
public class AppRunner {

	/** Gives the package the signing certificate a phone would report. */
	public static void signAsRelease() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Read from the root of the test classpath; these bytes become the package's only
		// signature.
		byte[] cert = IOUtils.toByteArray(AppRunner.class.getResourceAsStream("/release-cert.der"));
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.signatures = new Signature[] { new Signature(cert) };
	}

	/**
	 * Robolectric resets only Android's state between tests: the app's own statics that an earlier
	 * test in this JVM left are set as a new process has them (no face-lift system in
	 * FaceLiftActivity, AppKeys' context this test's application).
	 */
	public static void freshProcess() throws Exception {
		AppKeys.setContext(RuntimeEnvironment.getApplication());
		// Reflection is needed because the field is not public; it is static, hence get and set on
		// null.
		Field field = FaceLiftActivity.class.getDeclaredField("faceLift");
		field.setAccessible(true);
		FaceLiftSystem old = (FaceLiftSystem) field.get(null);
		// Destroyed before being dropped, so the earlier test's system is shut down rather than
		// merely forgotten.
		if (old != null)
			old.destroy();
		field.set(null, null);
	}

	/** The launcher activity, created, started and resumed, with its first work done. */
	public static Activity startMain() throws Exception {
		freshProcess();
		// Both run before the activity is built, so it sees them from its first call.
		signAsRelease();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup takes the activity through create, start, resume and becoming visible, as
		// Robolectric defines it.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		settle();
		return activity;
	}

	/** Runs the main looper for a while, so that background work can post back to it. */
	public static void settle() throws InterruptedException {
		// The condition never holds, so this always runs for the full 500 ms and returns false.
		waitFor(() -> false, 500);
	}

	/**
	 * Runs the main looper until the condition holds or timeoutMillis pass; tells which. The
	 * looper's clock moves on with the time waited, as a phone's does, so delayed posts come due.
	 */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			// Each round moves the looper's clock 10 ms and runs what is due, then sleeps 10 ms of
			// real time for other threads; a 500 ms wait is at most about 25 rounds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(10);
		}
		// One last idle after the timeout, so a post that arrived during the final sleep still
		// counts.
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	/** The first view, depth first from v, that is wanted; null when none is. */
	public static View find(View v, Predicate<View> wanted) {
		// Pre-order: v itself comes before its children, and the children are visited in index
		// order.
		if (wanted.test(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), wanted);
				if (f != null)
					return f;
			}
		return null;
	}
}
