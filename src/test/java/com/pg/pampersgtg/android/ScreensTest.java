/*
 * Robolectric tests that build each screen with Robolectric.buildActivity(...).setup() in a
 * simulated Android runtime. They call its handler methods directly with a null View and read the
 * results through shadows: started intents, the latest AlertDialog, scheduled alarms and the
 * default SharedPreferences. Tests that depend on stored values write them through prefs() before
 * building the screen, and tests of sign-out read them back afterwards. Only the splash test waits
 * with TestServer.nextStarted, because its next screen starts after setup has returned.
 */
package com.pg.pampersgtg.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pg.pampersgtg.android.utils.CMAlarmNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The jobs that need no server: start, sign-up link, info, header, code entry, sign out, reminder, no network. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void splashSchedulesThirtyDayReminderAndOpensSignIn() throws Exception {
		// Taken before the splash is built, so the trigger time minus this value is at least the
		// full delay even though setup itself takes some milliseconds.
		long before = System.currentTimeMillis();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

		AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertNotNull(alarm);
		long delay = alarm.getTriggerAtMs() - before;
		// The expected delay is 30 days × 86,400,000 ms = 2,592,000,000 ms; the extra 60,000 ms
		// (one minute) allows for the time between taking before and the alarm being scheduled.
		assertTrue("first reminder after " + delay + " ms", delay >= 2592000000L && delay < 2592000000L + 60000);
		// The repeat interval equals the first delay, so after the first reminder it fires again
		// every 30 days.
		assertEquals(2592000000L, alarm.getIntervalMs());

		// Nothing is started during setup itself, so the sign-in screen only appears once the main
		// looper has run further; nextStarted idles it in 50 ms steps, up to 200 times, until the
		// start shows up.
		assertNull(shadowOf(splash).getNextStartedActivity());
		Intent next = TestServer.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void signUpLinkOpensBrowser() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Passing null only works while the handler never reads its View argument; a handler that
		// reads the view would fail here with a NullPointerException.
		main.openBrowserHandler(null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The sign-up page is opened as an ACTION_VIEW intent and compared by its exact address,
		// so a changed address must be changed here too.
		assertEquals(Uri.parse("https://www.brand.example/en_US/signup"), intent.getData());
	}

	@Test
	public void infoScreenOpensAndShowsLinkedTexts() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.infoHandler(null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

		// The captured intent is passed back in, so InfoActivity starts with exactly what
		// MainActivity sent.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		TextView three = info.findViewById(R.id.TextView04);
		TextView nine = info.findViewById(R.id.TextView09);
		assertTrue(three.getText().length() > 0 && nine.getText().length() > 0);
		// getUrls() is non-empty only when the text carries URLSpans, that is, when the links are
		// clickable rather than plain text.
		assertTrue(three.getUrls().length > 0 && nine.getUrls().length > 0);
	}

	@Test
	public void headerShowsStoredNameAndBalance() {
		// commit() writes synchronously, unlike apply(), so the values are stored before the
		// activity reads them during setup.
		prefs().edit().putString("screenName", "Ann").putInt("pointBalance", 120).commit();
		TypeCodeActivity typeCode = Robolectric.buildActivity(TypeCodeActivity.class).setup().get();
		assertEquals("Ann", ((TextView) typeCode.findViewById(R.id.txtHeaderName)).getText().toString());
		// The points header is the stored int followed by a fixed suffix: a stored 120 must read
		// exactly as this string.
		assertEquals("120 Gifts to Grow Points",
				((TextView) typeCode.findViewById(R.id.txtHeaderPoints)).getText().toString());
	}

	@Test
	public void typedCodeOpensTransmittingOrShowsInvalidCode() {
		TypeCodeActivity typeCode = Robolectric.buildActivity(TypeCodeActivity.class).setup().get();
		EditText etCode = typeCode.findViewById(R.id.etCode);
		// Eight letters and digits are accepted and must reach TransmittingActivity unchanged in
		// the "code" extra.
		etCode.setText("AB12CD34");
		typeCode.submitTypeCodeHandler(null);
		Intent intent = shadowOf(typeCode).getNextStartedActivity();
		assertEquals(TransmittingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("AB12CD34", intent.getStringExtra("code"));

		// Punctuation makes the code fail the local check: no screen starts and the invalid-code
		// dialog is shown instead.
		etCode.setText("AB-12!");
		typeCode.submitTypeCodeHandler(null);
		assertNull(shadowOf(typeCode).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.txtFirst)).getText().toString().startsWith("Invalid Code"));
		// Cancel must also clear the code field, which the next assertion checks by expecting an
		// empty string.
		dialog.findViewById(R.id.btnCancel).performClick();
		assertEquals("", etCode.getText().toString());
	}

	@Test
	public void errorDialogClosedWithBackLetsTheNextErrorShow() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.etEmail)).setText("ann@example");
		// A malformed e-mail makes loginHandler show an error dialog at once, without any server
		// call.
		main.loginHandler(null);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// cancel() is what the Back key does to a dialog; the looper is then idled so the cancel
		// and dismiss callbacks run before the second attempt.
		first.cancel();
		shadowOf(Looper.getMainLooper()).idle();

		main.loginHandler(null);
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// A different dialog that is showing proves that closing the first one by cancel, not only
		// by its OK button, lets a new error dialog appear.
		assertNotSame(first, second);
		assertTrue(second.isShowing());
		second.findViewById(R.id.btnOk).performClick();
	}

	@Test
	public void signOutRemovesStoredKeysAndReturnsToSignIn() {
		prefs().edit().putString("consumerId", "c1").putString("screenName", "Ann").putInt("pointBalance", 5).commit();
		TypeCodeActivity typeCode = Robolectric.buildActivity(TypeCodeActivity.class).setup().get();
		// The menu choice is simulated by a RoboMenuItem that carries only the item id.
		typeCode.onOptionsItemSelected(new RoboMenuItem(R.id.miSignOut));

		// An empty map means sign-out removed every stored key, not just the three seeded above.
		assertTrue(prefs().getAll().isEmpty());
		Intent intent = shadowOf(typeCode).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(typeCode.isFinishing());
	}

	@Test
	public void reminderBroadcastOpensNotificationScreen() {
		Context app = RuntimeEnvironment.getApplication();
		// The receiver is called directly with the application context, so the activity it starts
		// is read from the application's shadow rather than from an activity's.
		new CMAlarmNotificationReceiver().onReceive(app, new Intent(app, CMAlarmNotificationReceiver.class));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NotificationDialogActivity.class.getName(), intent.getComponent().getClassName());
		// Building the notification screen from the captured intent checks that it can start with
		// that intent without throwing.
		Robolectric.buildActivity(NotificationDialogActivity.class, intent).setup();
	}

	@Test
	public void noNetworkShowsPopup() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each network that the manager reports is replaced with a disconnected one, so no network
		// type is left connected whichever one the activity checks.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
					info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
		}
		// The connectivity check runs during MainActivity's setup, and its dialog message must
		// equal the app's constant exactly.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(CMActivityConstants.NO_INTERNET_ERROR,
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
