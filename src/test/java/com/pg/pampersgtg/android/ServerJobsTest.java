/*
 * Tests sign-in, automatic sign-in and code redemption end to end against a local HTTP server
 * process that TestServer starts once for the whole class. Each test opens screens through open(),
 * fills fields, calls handlers directly and then waits with TestServer.nextStarted or idleUntil
 * for the server's answer to come back on the main looper. The server keeps balances and redeemed
 * codes in memory for as long as its process runs, so state left by one test carries into the
 * next: a code redeemed once stays redeemed for the rest of the class. Preferences are seeded per
 * test with commit() before the first screen opens.
 */
package com.pg.pampersgtg.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in, automatic sign-in and code redemption against the stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	/**
	 * Every controller that open() creates, so that destroyScreens can take each one through
	 * pause, stop and destroy after the test.
	 */
	private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TestServer.stop();
	}

	/** Destroying the screens clears CMActivity's shared error dialog for the next test. */
	@After
	public void destroyScreens() {
		for (ActivityController<?> controller : started) {
			controller.pause().stop().destroy();
		}
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs the whole start-up sequence (create, start, resume, visible) before the
		// activity is handed back.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		started.add(controller);
		return controller.get();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads a TextView by id from the most recent AlertDialog; the caller must know that this
	 * dialog's layout contains that id.
	 */
	private static String dialogText(int id) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private MainActivity signIn(String email, String password) {
		MainActivity main = open(MainActivity.class, null);
		((EditText) main.findViewById(R.id.etEmail)).setText(email);
		((EditText) main.findViewById(R.id.etPassword)).setText(password);
		// The handler is called with a null View, and any server answer arrives later, so callers
		// must wait with the TestServer helpers.
		main.loginHandler(null);
		return main;
	}

	@Test
	public void signInChecksEmailThenStoresAccountAndOpensCodeScreen() throws Exception {
		// Counted first so that only this test's requests are compared, because the request log
		// keeps growing for the whole class.
		int requestsBefore = TestServer.requests.size();
		MainActivity main = signIn("ann@example", "secret1");
		// The e-mail has no dot in its domain, so the app's own check rejects it and the dialog is
		// already there without any waiting.
		assertEquals(CMActivityConstants.ERROR_INVALID_EMAIL, dialogText(R.id.txtFirst));
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOk).performClick();

		((EditText) main.findViewById(R.id.etEmail)).setText("ann@example.com");
		main.loginHandler(null);
		// Idles the main looper until the login answer has come back and the code-entry screen has
		// been started.
		Intent next = TestServer.nextStarted(main);

		assertEquals(TypeCodeActivity.class.getName(), next.getComponent().getClassName());
		// The stored id, name and balance must be the ones returned in the server's login answer.
		assertEquals("C1001", prefs().getString("consumerId", null));
		assertEquals("Ann", prefs().getString("screenName", null));
		assertEquals(120, prefs().getInt("pointBalance", -1));
		// the malformed e-mail sent nothing: only the corrected sign-in reached the server
		TestServer.idleUntil(() -> TestServer.requests.size() > requestsBefore);
		// List.of checks both the content and the count: exactly one POST to login/, so the
		// rejected e-mail sent nothing.
		assertEquals(List.of("POST login/"), TestServer.requests.subList(requestsBefore, TestServer.requests.size()));
	}

	@Test
	public void wrongPasswordShowsIncorrectPassword() throws Exception {
		signIn("ann@example.com", "wrongpass");
		// The wrong-password answer comes from the server, so the dialog appears only after a
		// round trip, unlike the local e-mail check.
		TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The expected text joins two app constants and is compared as one string, so a change to
		// either one breaks this check.
		assertEquals(CMActivityConstants.INCORRECT_PASSWORD + CMActivityConstants.INCORRECT_PASSWORD_SERVER_MSG,
				dialogText(R.id.txtFirst));
		// A failed sign-in must leave no key at all in the preferences.
		assertTrue(prefs().getAll().isEmpty());
	}

	@Test
	public void storedConsumerIdSignsInAutomatically() throws Exception {
		// Only the consumer id is seeded; reaching the code screen shows the splash signs in with
		// it alone, without an e-mail or password.
		prefs().edit().putString("consumerId", "C1001").commit();
		SplashScreenActivity splash = open(SplashScreenActivity.class, null);
		Intent next = TestServer.nextStarted(splash);
		assertEquals(TypeCodeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/**
	 * Opens TransmittingActivity with the code, waits for it to start ResultActivity, opens that
	 * screen with the same intent and returns the label of the latest dialog.
	 */
	private String redeem(String code) throws Exception {
		TransmittingActivity transmitting = open(TransmittingActivity.class,
				new Intent().putExtra("code", code));
		Intent result = TestServer.nextStarted(transmitting);
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		open(ResultActivity.class, result);
		return dialogText(R.id.label);
	}

	@Test
	public void redeemedCodeAddsPointsAndCannotBeRedeemedAgain() throws Exception {
		// The answer's pointBalance is only what the code earned, and the app adds it to this
		// stored value: 100 + 25 = 125.
		prefs().edit().putString("consumerId", "C1002").putInt("pointBalance", 100).commit();

		assertEquals(CMActivityConstants.CONGRATULATIONS, redeem("GOOD123CODE1"));
		assertEquals(125, prefs().getInt("pointBalance", 0));
		assertEquals("You just received 25 points.\nYour new balance is 125 points!", dialogText(R.id.txtSecond));

		// The server remembers the code from the first redeem, so the second try fails and the
		// stored balance must stay at 125.
		assertEquals(CMActivityConstants.PREV_RED_CODE, redeem("GOOD123CODE1"));
		assertEquals(CMActivityConstants.MSG_ERR_PREVIOUSLY_REDEEMED, dialogText(R.id.txtFirst));
		assertEquals(125, prefs().getInt("pointBalance", 0));
	}

	@Test
	public void unknownCodeShowsInvalidCodeWithEditCode() throws Exception {
		prefs().edit().putString("consumerId", "C1002").commit();
		// A code the server doesn't know gives the invalid-code result, and its button must offer
		// editing the code.
		assertEquals(CMActivityConstants.INVALID_CODE, redeem("NOSUCHCODE99"));
		assertEquals(CMActivityConstants.EDIT_CODE, dialogText(R.id.btnEnterMore));
	}
}
