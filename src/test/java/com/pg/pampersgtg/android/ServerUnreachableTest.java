/*
 * Points serviceUrl at a loopback port where nothing listens, then checks that a failed redeem
 * shows the server-error dialog and that destroying the screen leaves no work ticking on the main
 * looper.
 */
package com.pg.pampersgtg.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Redeeming while the rewards web service can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class ServerUnreachableTest {

	@BeforeClass
	public static void pointAtClosedPort() throws Exception {
		int port;
		// Port 0 lets the system choose a free port; the socket closes when the try block ends, so
		// nothing listens on that port afterwards.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		// Set once before every test in the class, so the app's requests go to the closed port.
		System.setProperty("serviceUrl", "http://127.0.0.1:" + port + "/RewardsWeb/webServices/");
	}

	@Test
	public void failedRedeemShowsServerErrorDialogAndLeavingStopsTheAnimation() throws Exception {
		ActivityController<TransmittingActivity> controller = Robolectric
				.buildActivity(TransmittingActivity.class, new Intent().putExtra("code", "GOOD123CODE1")).setup();
		TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(CMActivityConstants.MSG_ERR_SOAP_FAULT,
				((TextView) dialog.findViewById(R.id.txtFirst)).getText().toString());

		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Gives any work that is still running time to post to the main looper; isIdle() then
		// fails if something was queued after the idle() call above.
		Thread.sleep(600);
		assertTrue("the animation still ticks after the screen is gone", shadowOf(Looper.getMainLooper()).isIdle());
	}
}
