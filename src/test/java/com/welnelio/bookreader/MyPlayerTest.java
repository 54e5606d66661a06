package com.welnelio.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.welnelio.example.ExampleActivity;
import com.welnelio.example.ExampleRun;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPlayerTest {

	ExampleActivity activity;
	MyPlayer player;
	PlayerWebChromeClient chrome;

	void open(String url) {
		activity = ExampleRun.open("bookreader", "MyPlayer", new Intent().putExtra("URI", url));
		player = (MyPlayer) activity.page;
		chrome = (PlayerWebChromeClient) shadowOf(player.webView).getWebChromeClient();
	}

	@Test
	public void loadsBehindTheLoadingDialogAndFinishesOnError() {
		open("http://127.0.0.1:1/a.html");
		assertEquals("http://127.0.0.1:1/a.html", shadowOf(player.webView).getLastLoadedUrl());
		assertFalse(player.rewriteEnabled);
		assertTrue(player.loadingDialog.isShowing());
		// The dialog hides only after a second of main-looper time, so the hide is delayed, not
		// immediate.
		chrome.onProgressChanged(player.webView, 95);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(player.loadingDialog.isShowing());
		// A load error toasts and finishes the activity.
		shadowOf(player.webView).getWebViewClient().onReceivedError(player.webView, -2, "x", "u");
		assertEquals("加载失败!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fileChooserHandsThePickedImageBack() {
		open("http://127.0.0.1:1/");
		List<Uri> picked = new ArrayList<Uri>();
		// Picker options 0 and 2 use request codes 1001 and 1002. Each result's Uri reaches the
		// callback.
		for (int option : new int[] {0, 2}) {
			chrome.openFileChooser(picked::add);
			Dialog picker = ShadowDialog.getLatestDialog();
			((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(option).performClick();
			Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
			assertEquals(option == 0 ? 1001 : 1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
			shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://p/" + option)));
		}
		chrome.openFileChooser(picked::add);
		// Cancelling delivers null, so the callback is never left pending.
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertEquals("[content://p/0, content://p/2, null]", picked.toString());
	}

	@Test
	public void fullscreenVideoMovesIntoTheContainerAndBack() {
		open("http://127.0.0.1:1/");
		FrameLayout custom = new FrameLayout(activity);
		VideoView video = new VideoView(activity);
		custom.addView(video);
		video.requestFocus();
		boolean[] hidden = new boolean[1];
		// The focused VideoView moves into videoContainer. Completion calls the hide callback,
		// empties the container and clears videoView.
		chrome.onShowCustomView(custom, () -> hidden[0] = true);
		assertEquals(video, player.videoContainer.getChildAt(0));
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(hidden[0]);
		assertEquals(0, player.videoContainer.getChildCount());
		assertNull(player.videoView);
	}

	@Test
	public void howOldPageBlocksOtherHosts() {
		// Rewriting is enabled for this host. Requests to other hosts get a response with no data.
		open("http://how-old.net/");
		assertTrue(player.rewriteEnabled);
		assertNull(shadowOf(player.webView).getWebViewClient().shouldInterceptRequest(player.webView, "http://127.0.0.1:1/ad.js").getData());
	}
}
