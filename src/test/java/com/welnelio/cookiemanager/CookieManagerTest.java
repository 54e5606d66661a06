package com.welnelio.cookiemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.welnelio.base.FileLogger;
import com.welnelio.example.ExampleHost;
import com.welnelio.example.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieManagerTest {

	/**
	 * The message's %s is filled with offer.name, and the gate stays closed until offer.package is
	 * installed.
	 */
	static final String OFFER = "{\"title\":\"激活\",\"message\":\"安装%s后即可阅读\",\"cancel\":true,"
			+ "\"offer\":{\"name\":\"好书\",\"url\":\"http://127.0.0.1/app\",\"package\":\"com.good.book\"},"
			+ "\"notification\":{\"name\":\"新书\",\"text\":\"上架了\",\"url\":\"http://127.0.0.1/new\"}}";

	HttpServer server;
	final List<String> calls = new ArrayList<String>();

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	CookieManager gate(String answer) throws Exception {
		if (answer != null)
			server = TestServer.serve("/cm/ping.json", answer.getBytes("UTF-8"));
		else
			System.setProperty("wk.urls", "http://127.0.0.1:1/");
		ExampleHost host = (ExampleHost) RuntimeEnvironment.getApplication();
		// The first isReady creates the CookieManager that getPage returns.
		host.isReady();
		return (CookieManager) host.getPage();
	}

	void start(CookieManager cm) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		cm.start(activity, new FileLogger() {
			public void log(String text) { calls.add("log"); }
			public void flush() { calls.add("flush"); }
			public void rotate() { calls.add("rotate"); }
		});
		// The callback recorded tells the outcome of start: flush when it opens, log when it
		// fails, rotate when an offer is pending.
		TestServer.waitFor(() -> !calls.isEmpty());
	}

	@Test
	public void startAsksTheServerAndOpensWhenNoOfferIsPending() throws Exception {
		CookieManager cm = gate("{\"title\":\"t\",\"message\":\"%s\"}");
		assertFalse(cm.isRunning());
		start(cm);
		assertEquals("[flush]", calls.toString());
		assertTrue(cm.isRunning());
		calls.clear();
		// A second start on an open gate flushes again.
		start(cm);
		assertEquals("[flush]", calls.toString());
	}

	@Test
	public void startFailsWithoutTheServer() throws Exception {
		start(gate(null));
		assertEquals("[log]", calls.toString());
	}

	@Test
	public void pendingOfferClosesTheGateUntilItsPackageIsInstalled() throws Exception {
		CookieManager cm = gate(OFFER);
		start(cm);
		assertEquals("[rotate]", calls.toString());
		Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.welnelio.cookiemanager.MiniViewer", wall.getStringExtra("wk.page"));
		assertFalse(cm.isRunning());

		// Idling the main looper delivers the broadcast. Only the offered package's install
		// reopens the gate.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(cm.isRunning());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.good.book")));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(cm.isRunning());
	}

	@Test
	public void dailyCheckPingsOnceADayAndPushesANewNotificationOnce() throws Exception {
		CookieManager cm = gate(OFFER);
		new CookieCheckTask(cm).run();
		long pinged = cm.app.getLastPingTime();
		assertTrue(pinged > 0);
		Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.welnelio.cookiemanager.PushViewer", push.getStringExtra("wk.page"));
		assertTrue(push.getStringExtra("_NOTIFICATION_JSON_STRING").contains("新书"));

		// A second run keeps the first ping time and pushes nothing new.
		new CookieCheckTask(cm).run();
		assertEquals(pinged, cm.app.getLastPingTime());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void activeWindowsAndState() throws Exception {
		CookieManager cm = gate("{}");
		// Removing dll.dll_ver drops the state from 7 to 3. A CookieManager that was never
		// attached gives -1.
		assertEquals(7, cm.getState());
		cm.store.remove("dll.dll_ver");
		assertEquals(3, cm.getState());
		assertEquals(-1, new CookieManager().getState());

		assertTrue(cm.isActive());
		start(cm);
		assertFalse(cm.isActive());
		cm.stop();
		assertFalse(cm.isActive());
		// Worked windows: 11 s after a close it is active again, a pause blocks that, and an open
		// 9 hours back makes it active despite the pause.
		cm.lastCloseTime.set(System.currentTimeMillis() - 11000L);
		assertTrue(cm.isActive());
		cm.paused.set(true);
		assertFalse(cm.isActive());
		cm.lastOpenTime.set(System.currentTimeMillis() - 9 * 3600000L);
		assertTrue(cm.isActive());
		cm.resetState();
		assertFalse(cm.paused.get());
		assertFalse(cm.inDialog.get());
	}

	/**
	 * The expected IllegalStateException must come from scheduling on the timer cancelled by
	 * onTerminate.
	 */
	@Test(expected = IllegalStateException.class)
	public void resetCancelsTheTimerAndTheReceiver() throws Exception {
		CookieManager cm = gate("{}");
		int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		RuntimeEnvironment.getApplication().onTerminate();
		assertTrue(cm.destroyed.get());
		// Terminating unregisters exactly one receiver.
		assertEquals(receivers - 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
		cm.timer.schedule(new CookieCheckTask(cm), 1000);
	}
}
