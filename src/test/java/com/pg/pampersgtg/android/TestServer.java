package com.pg.pampersgtg.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Starts the stand-in in stubs/ on a free loopback port and points the app's serviceUrl at it. */
final class TestServer {

	/** The requests that the stand-in has logged, one line each, such as "POST login/". */
	static final List<String> requests = new CopyOnWriteArrayList<String>();
	private static Process process;

	static void start() throws IOException {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		process = new ProcessBuilder(java, "stubs/RewardsServer.java", "0", "stubs/rewards-data.txt")
				.redirectErrorStream(true).start();
		final BufferedReader out = new BufferedReader(
				new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		// The first line is the service address. Every later line is logged by the reader thread.
		String url = out.readLine();
		assertTrue("stand-in did not start: " + url, url != null && url.startsWith("http://127.0.0.1:"));
		System.setProperty("serviceUrl", url);
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;) {
					requests.add(line);
				}
			} catch (IOException e) {
				// the stand-in has stopped
			}
		});
		// A daemon thread, so it never keeps the test JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	static void stop() {
		process.destroy();
	}

	/** Runs the main looper until the app's background work has made the condition true. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms give about 10 seconds before the wait fails.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for the app");
	}

	/** Waits for the screen that the activity starts, from the main thread or its own. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes what it returns, so the first non-null intent is kept in
		// the one-element array for the caller.
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
