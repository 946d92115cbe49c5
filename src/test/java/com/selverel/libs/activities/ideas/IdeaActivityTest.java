/*
 * Drives the idea screen end to end under Robolectric. Each test starts a local FeedbackServer
 * before it runs and stops it afterwards. It opens the screen through a plain caller activity,
 * types text, taps Send and waits for the alert dialog that answers. The first test checks that
 * each idea reaches the server with the app's package name as its id, and that dismissing the
 * thanks dialog finishes the screen. The second checks that very short input gets no dialog and no
 * message, and that a stopped server gets an error dialog that leaves the screen open.
 */
package com.selverel.libs.activities.ideas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.selverel.facelift.AppRunner;
import com.selverel.libs.activities.R;

import feedbackserver.FeedbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: a caller opens IdeaActivity.start, the typed idea goes to the feedback server (the
 * replacement in stubs/, reached through the hosts file that surefire hands the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class IdeaActivityTest {

	/**
	 * A new instance is made for each test, so getMessages holds only that test's sends.
	 */
	FeedbackServer server;

	@Before
	public void startServer() throws Exception {
		server = new FeedbackServer(FeedbackServer.PORT);
		server.start();
	}

	@After
	public void stopServer() {
		// Stopping after every test frees FeedbackServer.PORT for the next test's server.
		// failureAndTooShortIdeas has already stopped it once, so stop runs twice there.
		server.stop();
	}

	/** The screen as a caller's IdeaActivity.start opens it. */
	static IdeaActivity open() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		IdeaActivity.start(caller);
		// IdeaActivity.start only asks the caller to start an activity. The shadow records that
		// intent, and building IdeaActivity from it carries over whatever start put in the intent.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		return Robolectric.buildActivity(IdeaActivity.class, intent).setup().get();
	}

	/** Types the idea and taps Send; the answer's dialog, or null when none comes in waitMillis. */
	static AlertDialog send(IdeaActivity idea, String text, long waitMillis) throws InterruptedException {
		// Clearing the shadow's record first stops an older dialog from ending the wait below, so
		// null really means no dialog came for this send.
		ShadowAlertDialog.reset();
		((EditText) idea.findViewById(R.id.editText)).setText(text);
		idea.findViewById(R.id.sendBtn).performClick();
		// The answer may come later than the click, so this polls until a dialog appears or
		// waitMillis runs out.
		AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, waitMillis);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void ideasReachTheServerAndAreThanked() throws Exception {
		String[] ideas = { "Add a dark theme & more filters", "Let me undo the last slider" };
		for (String text : ideas) {
			IdeaActivity idea = open();
			AlertDialog thanks = send(idea, text, 5000);
			assertEquals("Thank you so much :)", shadowOf(thanks).getMessage().toString());
			// Tapping the positive button of the thanks dialog is what should finish the screen;
			// settle lets queued work run before isFinishing is read.
			thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppRunner.settle();
			assertTrue(idea.isFinishing());
		}

		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Exactly two messages arrive, in send order. Each id is the package name and each message
		// is the typed text exactly, ampersand included.
		assertEquals(2, server.getMessages().size());
		for (int i = 0; i < ideas.length; i++) {
			assertEquals(pkg, server.getMessages().get(i).id);
			assertEquals(ideas[i], server.getMessages().get(i).message);
		}
	}

	@Test
	public void failureAndTooShortIdeas() throws Exception {
		IdeaActivity idea = open();
		// Each of these inputs must produce no dialog within 500 ms; the text doubles as the
		// assertion message, so a failure names the input.
		for (String text : new String[] { "", "x", " y " })
			assertNull(text, send(idea, text, 500));
		assertTrue(server.getMessages().isEmpty());

		// With the server down the send fails, and the error dialog's button must leave the screen
		// open so the idea can be sent again.
		server.stop();
		AlertDialog error = send(idea, "Works offline?", 5000);
		assertEquals("There was an error sending your feed back. Please do try again.", shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle();
		assertFalse(idea.isFinishing());
	}
}
