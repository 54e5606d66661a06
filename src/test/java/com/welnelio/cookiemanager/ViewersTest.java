package com.welnelio.cookiemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welnelio.example.ExampleActivity;
import com.welnelio.example.ExampleHost;
import com.welnelio.example.ExampleRun;
import com.welnelio.example.TestServer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

	static final String NOTE = "{\"name\":\"新书\",\"text\":\"上架了\",\"url\":\"http://127.0.0.1/new\"}";
	HttpServer server;
	ExampleHost host = (ExampleHost) RuntimeEnvironment.getApplication();

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	/**
	 * Pinging first fills the app state with the offer that the viewers read.
	 */
	void pinged(String answer) throws Exception {
		server = TestServer.serve("/cm/ping.json", answer.getBytes("UTF-8"));
		host.isReady();
		((CookieManager) host.getPage()).app.pingServer(new AtomicBoolean(false));
	}

	/**
	 * This is the dialog shown most recently anywhere, so each test relies on the viewer under
	 * test having shown one.
	 */
	AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	void click(int which) {
		dialog().getButton(which).performClick();
		// Idling runs the click handlers posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String message() {
		return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void offerDialogShowsTheOfferAndConfirmOpensIt() throws Exception {
		pinged(CookieManagerTest.OFFER);
		ExampleActivity activity = ExampleRun.open("cookiemanager", "MiniViewer", new Intent());
		// The offer name fills the message's %s.
		assertEquals("安装好书后即可阅读", message());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1/app", shadowOf(host).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerDialogCancelAndBackFinish() throws Exception {
		pinged(CookieManagerTest.OFFER);
		ExampleActivity activity = ExampleRun.open("cookiemanager", "MiniViewer", new Intent());
		// The negative button, the back key and cancelling the dialog each finish the viewer.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		activity = ExampleRun.open("cookiemanager", "MiniViewer", new Intent());
		// The page consumes back, so onKeyDown returns true without reaching Activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());

		activity = ExampleRun.open("cookiemanager", "MiniViewer", new Intent());
		dialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerWithoutCancelHasNoCancelButton() throws Exception {
		// With cancel false, the negative button is not shown.
		pinged(CookieManagerTest.OFFER.replace("\"cancel\":true", "\"cancel\":false"));
		ExampleRun.open("cookiemanager", "MiniViewer", new Intent());
		assertFalse(dialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
	}

	@Test
	public void pushedNotificationShowsItsDialogAndConfirmOpensIt() throws Exception {
		pinged(CookieManagerTest.OFFER);
		CookieManager cm = (CookieManager) host.getPage();
		String own = cm.app.notificationOffer.json.toString();
		ExampleActivity activity = ExampleRun.open("cookiemanager", "PushViewer", new Intent().putExtra("_NOTIFICATION_JSON_STRING", own));
		// An extra equal to the app's own notification reuses that same object instead of parsing
		// a copy.
		assertSame(cm.app.notificationOffer, ((PushViewer) activity.page).pushMessage);
		assertEquals("上架了", message());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1/new", shadowOf(host).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		// A different extra is parsed into a new message.
		activity = ExampleRun.open("cookiemanager", "PushViewer", new Intent().putExtra("_NOTIFICATION_JSON_STRING", NOTE.replace("新书", "旧书")));
		assertEquals("旧书", ((PushViewer) activity.page).pushMessage.name);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back dismisses the dialog and clears wallDialog.
		assertFalse(dialog().isShowing());
		assertNull(cm.app.wallDialog);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pushedNotificationWaitsForTheHost() throws Exception {
		// No ping has run here, so the dialog comes from the extra alone, and no ping receiver is
		// registered.
		ExampleActivity activity = ExampleRun.open("cookiemanager", "PushViewer",
				new Intent().putExtra("_NOTIFICATION_JSON_STRING", NOTE));
		PushViewer viewer = (PushViewer) activity.page;
		assertEquals("上架了", message());
		assertNull(viewer.pingReceiver);

		// With no app state, a failed ping shows the network toast.
		viewer.appState = null;
		new PingReceiver(viewer).onReceive(activity, new Intent().putExtra("SUCCESS", false));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("加载失败，请确认网络已联通后再试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewersWithoutStateOrNotificationFinish() {
		// With no ping, MiniViewer finishes, and without the extra, PushViewer finishes; neither
		// shows a dialog.
		assertTrue(ExampleRun.open("cookiemanager", "MiniViewer", new Intent()).isFinishing());
		assertTrue(ExampleRun.open("cookiemanager", "PushViewer", new Intent()).isFinishing());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}
