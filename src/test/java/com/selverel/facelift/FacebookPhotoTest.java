/*
 * Each test writes Graph answers as JSON files into a temporary folder that LocalGraph reads
 * through a system property. It then drives the app: NEW PHOTO, the Facebook row, the friend
 * picker and the photo picker. started builds the activity a caller launched, and answer hands a
 * finished activity's result back to its caller, mirroring what the system does between screens.
 */
package com.selverel.facelift;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.LocalGraph;
import com.facebook.Session;
import com.facebook.SessionState;
import com.selverel.facelift.base.R;
import com.selverel.libs.facebook.FacebookHelper;
import com.selverel.libs.facebook.FriendPickerActivity;
import com.selverel.libs.facebook.PhotoPickerActivity;
import com.selverel.libs.widget.BeforeAfterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the chooser's Facebook row, with the Graph answered from a folder the test writes (the
 * stand-in's facebook.stub.dir): the friend picker, the profile album's photos, the chosen one on
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookPhotoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File graph;

	@Before
	public void setUp() throws Exception {
		signOut();
		graph = tmp.newFolder("facebook");
		// Set before any activity starts, so every Graph call goes to this folder.
		System.setProperty(LocalGraph.DIR_PROPERTY, graph.getPath());
		json("me", "{\"id\":\"100\",\"name\":\"Me\",\"gender\":\"female\"}");
		json("me/friends", "{\"data\":[{\"id\":\"200\",\"name\":\"Friend\"}]}");
		// Only album 8, the one typed profile, gets photos in the tests, so photos showing up
		// means the picker chose it over the wall album.
		json("100/albums", "{\"data\":[{\"id\":\"7\",\"name\":\"Wall\",\"type\":\"wall\"},{\"id\":\"8\",\"name\":\"Profile Pictures\",\"type\":\"profile\"}]}");
	}

	@After
	public void tearDown() {
		System.clearProperty(LocalGraph.DIR_PROPERTY);
		signOut();
	}

	/** The session statics outlive a test; a new process starts signed out, so it closes as the SDK reports it. */
	static void signOut() {
		if (Session.getActiveSession() != null)
			FacebookHelper.getShared().call(Session.getActiveSession(), SessionState.CLOSED, null);
	}

	@Test
	public void tappedAlbumPhotoBecomesTheNewPhoto() throws Exception {
		// Two photos of one colour each, so each grid cell can be told apart by its centre pixel.
		json("8/photos", "{\"data\":[" + photo("red", Color.RED) + "," + photo("blue", Color.BLUE) + "]}");
		Activity main = chooseFacebook();

		FriendPickerActivity friends = (FriendPickerActivity) started(main);
		AppRunner.settle(); // the "me" request answers
		// Tapping the me row finishes the friend picker, and answer then delivers its result to
		// main.
		friends.findViewById(com.selverel.libs.facebook.R.id.meLayout).performClick();
		PhotoPickerActivity picker = (PhotoPickerActivity) answer(main, friends);

		GridView grid = (GridView) picker.findViewById(com.selverel.libs.facebook.R.id.gridView1);
		// Cell images load in the background, so the wait covers both cells and the second cell's
		// colour; the first cell is checked afterwards.
		assertTrue(AppRunner.waitFor(() -> grid.getChildCount() == 2 && is(Color.BLUE, cell(grid, 1)), 5000));
		assertTrue(is(Color.RED, cell(grid, 0)));
		// Position 1 and id 1 pick the blue photo.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// Choosing a photo ends the picker, and main starts nothing further.
		assertNull(answer(main, picker));

		// The chosen photo becomes the before image of the main screen's front face view.
		assertTrue(is(Color.BLUE, ((BeforeAfterView) main.findViewById(R.id.frontFace)).getBeforeBitmap()));
	}

	@Test
	public void emptyProfileAlbumSaysNoProfilePics() throws Exception {
		json("8/photos", "{\"data\":[]}");
		Activity main = chooseFacebook();
		FriendPickerActivity friends = (FriendPickerActivity) started(main);
		AppRunner.settle();
		friends.findViewById(com.selverel.libs.facebook.R.id.meLayout).performClick();
		PhotoPickerActivity picker = (PhotoPickerActivity) answer(main, friends);

		// With no photos, the picker ends itself as cancelled after showing a toast.
		assertTrue(AppRunner.waitFor(picker::isFinishing, 5000));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertEquals(picker.getString(com.selverel.libs.facebook.R.string.no_profile_pics), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void friendPickerOpensTheFriendsAlbum() throws Exception {
		Activity main = chooseFacebook();
		FriendPickerActivity friends = (FriendPickerActivity) started(main);
		// The list sits inside the picker fragment, so it is found by walking the view tree.
		ListView list = (ListView) AppRunner.find(friends.findViewById(com.selverel.libs.facebook.R.id.friend_picker_fragment), v -> v instanceof ListView);
		// Waits for the single friend in me/friends to load.
		assertTrue(AppRunner.waitFor(() -> list.getAdapter().getCount() == 1, 5000));
		list.performItemClick(null, 0, 0);
		PhotoPickerActivity picker = (PhotoPickerActivity) answer(main, friends);
		// The friend's id travels to the photo picker as its intent data.
		assertEquals("200", picker.getIntent().getDataString());
	}

	/** From the main screen: NEW PHOTO, then the chooser's Facebook row; the login settles. */
	Activity chooseFacebook() throws Exception {
		Activity main = AppRunner.startMain();
		View bar = main.findViewById(R.id.barMenu);
		clickText(bar, "NEW PHOTO");
		AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView rows = chooser.getListView();
		// Clicks each row whose adapter item is the string Facebook.
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if ("Facebook".equals(rows.getAdapter().getItem(i)))
				rows.performItemClick(null, i, i);
		AppRunner.settle();
		return main;
	}

	/** The activity that caller started last, built from its intent and shown. */
	static Activity started(Activity caller) {
		// peek leaves the start queued, so answer can still take it off with get.
		Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
	}

	/** Gives the finished activity's result back to the caller, as the system would; then what the caller started next, if anything. */
	static Activity answer(Activity caller, Activity finished) throws Exception {
		assertTrue(finished.isFinishing());
		// Taking the request off main's queue means a later peek sees only what main starts in
		// reply.
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		// receiveResult calls main's onActivityResult with the finished activity's code and data.
		shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		AppRunner.settle();
		return shadowOf(caller).peekNextStartedActivityForResult() == null ? null : started(caller);
	}

	static Class<? extends Activity> intentClass(Intent intent) {
		try {
			// A class that cannot be found fails the test as an AssertionError rather than as a
			// checked exception.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void clickText(View root, String text) {
		View v = AppRunner.find(root, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
		// Climbs from the matched text to its first clickable ancestor, since the text view itself
		// may not take clicks.
		while (!v.isClickable())
			v = (View) v.getParent();
		v.performClick();
	}

	static Bitmap cell(GridView grid, int i) {
		return ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
	}

	/** The bitmap's centre is of that colour (JPEG-near). */
	static boolean is(int color, Bitmap b) {
		int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		// A sum of absolute channel differences under 30 allows for JPEG noise; e.g. a centre of
		// (250, 3, 4) against red gives 5 + 3 + 4 = 12.
		return Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color)) + Math.abs(Color.blue(c) - Color.blue(color)) < 30;
	}

	/** A photo entry: a plain image of one colour in the folder, as thumbnail and source. */
	String photo(String name, int color) throws Exception {
		// The file's file: URI serves as both thumbnail and full-size source, so what the grid
		// shows and what gets chosen come from the same image.
		Bitmap b = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = new File(graph, name + ".jpg");
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		String url = f.toURI().toString();
		return "{\"id\":\"" + name + "\",\"picture\":\"" + url + "\",\"source\":\"" + url + "\"}";
	}

	void json(String path, String text) throws Exception {
		File f = new File(graph, path + ".json");
		// Paths with slashes become folders, e.g. me/friends goes to me/friends.json beside
		// me.json.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}
}
