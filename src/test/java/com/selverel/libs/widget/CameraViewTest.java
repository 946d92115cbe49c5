/*
 * Runs CameraView on Robolectric's camera, with a back and a front camera registered before each
 * test. A plain activity hosts the view, and idle advances the main looper by 1100 ms so delayed
 * work can run. The first test checks the opened preview and its controls, switching cameras, and
 * the close button reaching the delegate. The second checks that the preview is still running
 * after its surface is resized twice.
 */
package com.selverel.libs.widget;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: the CameraView widget, put on a screen of a phone with a back and a front camera
 * (Robolectric's camera), opens its preview with the camera controls over it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {

	@Before
	public void phoneWithTwoCameras() {
		// The camera feature flag plus two CameraInfo entries give two cameras, each with its
		// facing constant as its id: back is 0 and front is 1.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		for (int facing : new int[] { Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT }) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			ShadowCamera.addCameraInfo(facing, info);
		}
	}

	static void idle() {
		// A timed idle rather than a bare one, so work posted with a delay of up to 1100 ms also
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	@Test
	public void opensWithItsControls() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CameraView camera = new CameraView(activity);
		// Holds the view passed to onCloseButtonSelected, to be checked after the close tap.
		final CameraView[] closed = { null };
		camera.delegate = new CameraView.Delegate() {
			public void imageCaptured(CameraView c, Bitmap bmp) {}
			public void cancelCapture(CameraView c) {}
			public void previewFailed(CameraView c) {}
			public void onPreviewFrame(CameraView c, byte[] frame, int width, int height) {}
			public void onCloseButtonSelected(CameraView c) { closed[0] = c; }
			public void willCapture(CameraView c) {}
		};
		activity.setContentView(camera);
		idle();

		assertNotNull(camera.cam);
		// Camera 1, the front camera in this setup, is the one opened first.
		assertEquals(1, camera.getCameraNumber());
		// The preview is the view's first child, so the controls added after it are drawn over it.
		assertSame(camera.cam, camera.getChildAt(0));
		// The flash button stays hidden for this camera.
		assertEquals(View.GONE, camera.findViewById(R.id.flash_but).getVisibility());
		View switchCam = camera.findViewById(R.id.switch_cam);
		assertEquals(View.VISIBLE, switchCam.getVisibility());

		// switch: the other camera's preview comes up with the controls again
		switchCam.performClick();
		idle();
		// After the switch, camera 0, the back one, is open and the switch button is shown again.
		assertEquals(0, camera.getCameraNumber());
		assertNotNull(camera.cam);
		assertEquals(View.VISIBLE, camera.findViewById(R.id.switch_cam).getVisibility());

		camera.findViewById(R.id.close_cam).performClick();
		// The close tap reaches the delegate without any idling.
		assertSame(camera, closed[0]);
	}

	@Test
	public void previewGoesOnWhenTheSurfaceChangesAgain() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CameraView camera = new CameraView(activity);
		activity.setContentView(camera);
		idle();

		// e.g. a rotation resizes the running preview's surface
		camera.cam.surfaceChanged(camera.cam.getHolder(), 0, 480, 640);
		camera.cam.surfaceChanged(camera.cam.getHolder(), 0, 640, 480);
		// Both the view's started flag and the shadow's previewing state must hold after the
		// second change, so the preview was not left stopped.
		assertTrue(camera.cam.started);
		assertTrue(shadowOf(camera.cam.mCamera).isPreviewing());
	}
}
