/*
 * Tests the photo source screen and the model picker as a caller uses them. Before each test the
 * caller names EditScreen as the screen that gets the photo and installs a Config event handler
 * that supplies the public and private model adapters, deletes private models from a mutable list
 * and sends MODEL_SELECT to ModelPickerActivity. Tests click buttons, read the intents started for
 * a result, act as the other activity by delivering results, and check the uri passed to
 * EditScreen. idle advances the main looper 100 ms after each tap so posted work and dialogs exist
 * before the checks.
 */
package com.selverel.libs.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selverel.libs.adapter.AssetImageAdapter;
import com.selverel.libs.facebook.FriendPickerActivity;
import com.selverel.utils.ActivityPasser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: PhotoSelectActivity and ModelPickerActivity, opened by a caller that answers their
 * events through Config (the decider below) and names the screen that gets the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

	/** The caller's screen that gets the chosen photo. */
	public static class EditScreen extends Activity {
	}

	/**
	 * Asset paths; the public grid always shows FRONT then SIDE.
	 */
	static final String FRONT = "libs/models/model_front.png", SIDE = "libs/models/model_side.png";

	/**
	 * Mutable because DELETE_PRIVATE_MODEL removes from it; JUnit makes a new instance per test,
	 * so deletions never carry over.
	 */
	final List<String> privateModels = new ArrayList<String>(Arrays.asList(SIDE, FRONT));

	@Before
	public void caller() {
		PhotoSelectActivity.setNextActivityClass(EditScreen.class);
		// Adapters for the picker's two grids, the picker class for MODEL_SELECT, and null for
		// every other event.
		Config.setOnEventRunnable((in, event) -> {
			if (in instanceof ModelPickerActivity) {
				ModelPickerActivity picker = (ModelPickerActivity) in;
				switch (event) {
				case ModelPickerActivity.GET_PUBLIC_MODELS:
					return new AssetImageAdapter(picker, new String[] { FRONT, SIDE });
				case ModelPickerActivity.GET_PRIVATE_MODELS:
					return new AssetImageAdapter(picker, privateModels.toArray(new String[0]));
				case ModelPickerActivity.DELETE_PRIVATE_MODEL:
					// Whatever the picker holds in selectedItem is removed; the adapter is rebuilt
					// from this list on the next GET_PRIVATE_MODELS.
					privateModels.remove(picker.selectedItem);
					return null;
				}
			} else if (event == PhotoSelectActivity.MODEL_SELECT) {
				return ModelPickerActivity.class;
			}
			return null;
		});
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Taps a cell of the grid as the user's finger does. */
	static void tap(Activity activity, int gridId, int position) {
		GridView grid = (GridView) activity.findViewById(gridId);
		// Grid children cover only visible cells, so the child index is the position minus the
		// first visible position.
		View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
		grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
		idle();
	}

	/** Taps a private model and answers Delete to the question. */
	static void confirmDelete(ModelPickerActivity picker, int position) {
		// Cleared first so getLatestDialog returns the question this tap opens.
		ShadowAlertDialog.reset();
		tap(picker, R.id.privateGridView, position);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Delete private model?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static ModelPickerActivity openPicker(Intent intent) {
		ModelPickerActivity picker = Robolectric.buildActivity(ModelPickerActivity.class, intent).setup().get();
		idle();
		return picker;
	}

	/** The screen the chosen photo went to, with the photo as its data. */
	static Uri nextScreenData(ShadowActivity select) {
		Intent next = select.getNextStartedActivity();
		// Cleared so the next call sees only activities started afterwards.
		select.clearNextStartedActivities();
		assertEquals(EditScreen.class.getName(), next.getComponent().getClassName());
		return next.getData();
	}

	@Test
	public void modelButtonPicksThroughThePicker() {
		PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(select);

		String[] expected = { "public_model://1", "private_model://0" };
		int[] grids = { R.id.publicGridView, R.id.privateGridView };
		for (int i = 0; i < 2; i++) {
			select.findViewById(R.id.modelBut).performClick();
			ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
			assertEquals(ModelPickerActivity.class.getName(), asked.intent.getComponent().getClassName());

			ModelPickerActivity picker = openPicker(asked.intent);
			assertEquals(2, ((GridView) picker.findViewById(R.id.publicGridView)).getCount());
			assertEquals(2, ((GridView) picker.findViewById(R.id.privateGridView)).getCount());
			tap(picker, grids[i], 1 - i);
			assertTrue(picker.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

			// The picker's own result code and intent are handed back to the select screen.
			shadow.receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
			assertEquals(expected[i], nextScreenData(shadow).toString());
		}
	}

	@Test
	public void pickerDeletesPrivateModels() {
		// A null intent opens the picker directly, with no caller result expected.
		ModelPickerActivity picker = openPicker(null);
		View delete = picker.findViewById(R.id.deletebtn), done = picker.findViewById(R.id.deletedonebtn);
		GridView privateGrid = (GridView) picker.findViewById(R.id.privateGridView);
		assertEquals(View.GONE, done.getVisibility());

		delete.performClick();
		assertEquals(View.GONE, delete.getVisibility());
		assertEquals(View.VISIBLE, done.getVisibility());
		// In delete mode the first private cell's inner view carries an animation.
		assertNotNull(((ViewGroup) privateGrid.getChildAt(0)).getChildAt(0).getAnimation());

		// in delete mode a public model is not picked
		tap(picker, R.id.publicGridView, 0);
		assertFalse(picker.isFinishing());

		// a tapped private model is deleted through the caller once the user says Delete
		confirmDelete(picker, 0);
		// Position 0 held SIDE, so FRONT is left and the grid shrinks to one.
		assertEquals(Arrays.asList(FRONT), privateModels);
		assertEquals(1, privateGrid.getCount());
		confirmDelete(picker, 0);
		assertTrue(privateModels.isEmpty());
		// Once the list is empty, the private grid, its label and both delete buttons are hidden.
		assertEquals(View.GONE, privateGrid.getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.privateText).getVisibility());
		assertEquals(View.GONE, delete.getVisibility());
		assertEquals(View.GONE, done.getVisibility());

		// out of delete mode again, a public model is picked
		tap(picker, R.id.publicGridView, 0);
		// With the private list gone, delete mode has ended, so the tap picks position 0.
		assertEquals("public_model://0", shadowOf(picker).getResultIntent().getData().toString());
	}

	@Test
	public void pictureChosenHandlerGetsTheCameraPhoto() {
		List<Object> seen = new ArrayList<Object>();
		// Replaces the handler from the setup; it records the "image_file" value for
		// PICTURE_CHOSEN and returns true, and returns null for every other event.
		Config.setOnEventRunnable((in, event) -> {
			if (event != PhotoSelectActivity.PICTURE_CHOSEN)
				return null;
			seen.add(ActivityPasser.get("image_file"));
			return true;
		});
		PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(select);

		select.findViewById(R.id.cameraBut).performClick();
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		shadow.clearNextStartedActivities();
		shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(Arrays.asList(output.getPath()), seen);
		// When the handler returns true, no next screen is started.
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void photoSourceButtons() throws Exception {
		PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(select);

		// album: the system's picker answers with a photo file
		select.findViewById(R.id.albumBut).performClick();
		ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
		Intent albumAsked = album.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, albumAsked.getAction());
		assertEquals("image/*", albumAsked.getType());
		// A file uri reaches the next screen as its plain path, "/sdcard/DCIM/face.jpg".
		shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/face.jpg")));
		assertEquals("/sdcard/DCIM/face.jpg", nextScreenData(shadow).toString());

		// camera: the camera app answers without data; the photo is where it was asked to write it
		select.findViewById(R.id.cameraBut).performClick();
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
		// With no result data, the next screen gets the path the camera was asked to write to.
		assertEquals(output.getPath(), nextScreenData(shadow).toString());

		// camera given up: nothing opens
		select.findViewById(R.id.cameraBut).performClick();
		camera = shadow.getNextStartedActivityForResult();
		// Cleared first so the check below sees only what the cancel started.
		shadow.clearNextStartedActivities();
		shadow.receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		// Facebook: the session (stand-in) opens with photo permissions, then the friend picker
		select.findViewById(R.id.fbBut).performClick();
		// Runs the posted login work before the friend picker is looked for.
		idle();
		assertEquals(FriendPickerActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

		// feedback: a mail with the app, its version and the device
		ViewGroup buttons = (ViewGroup) select.findViewById(R.id.modelBut).getParent();
		// The feedback button is the last child of the row that holds the model button.
		buttons.getChildAt(buttons.getChildCount() - 1).performClick();
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Feedback for Face Retouch 1.0 Android app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body must carry the package name followed by "1.0 1".
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(select.getPackageName() + " 1.0 1"));
	}
}
