package com.welnelio.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welnelio.example.ExampleActivity;
import com.welnelio.example.ExampleHost;
import com.welnelio.example.ExampleRun;
import com.welnelio.example.TestServer;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookReaderTest {

	ExampleHost host = (ExampleHost) RuntimeEnvironment.getApplication();
	HttpServer server;
	ExampleActivity activity;
	BookReader reader;

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
		// Cancels the 3 s preview task so it can't fire into later tests.
		if (reader != null)
			reader.timer.cancel();
	}

	BookReader open(String pingAnswer) throws Exception {
		// With an answer, a local server serves the ping. Otherwise wk.urls points at port 1,
		// where requests fail.
		if (pingAnswer != null)
			server = TestServer.serve("/cm/ping.json", pingAnswer.getBytes("UTF-8"));
		else
			System.setProperty("wk.urls", "http://127.0.0.1:1/");
		activity = ExampleRun.open("bookreader", "BookReader", new Intent().putExtra("o_id", 1).putExtra("o_rev", 1));
		return reader = (BookReader) activity.page;
	}

	Intent started() {
		return shadowOf(host).getNextStartedActivity();
	}

	void tapCover() throws Exception {
		activity.findViewById(TabBody.TAB_BODY_COVER.getTabId()).performClick();
		// Loading must show immediately and then hide once the host finishes.
		assertEquals(View.VISIBLE, reader.loadingView.getVisibility());
		TestServer.waitFor(() -> reader.loadingView.getVisibility() == View.GONE);
	}

	void single(String chapter) throws Exception {
		// Replaces the chapter list directly and runs the catalog step without tapping the cover.
		reader.chapters = BookInfo.parseChapters(new JSONObject("{\"chapters\":[" + chapter + "]}"));
		new ShowCatalogTask(new ReaderClickListener(reader)).run();
	}

	@Test
	public void opensTheBookBehindTheLoadingUntilTheHostPings() throws Exception {
		open("{}");
		ViewGroup cover = (ViewGroup) activity.findViewById(TabBody.TAB_BODY_COVER.getTabId());
		assertEquals("小王子", ((TextView) cover.getChildAt(1)).getText());
		assertNotNull(((View) cover.getParent()).getBackground());
		assertNotNull(reader.pingReceiver);
		assertEquals(View.GONE, reader.loadingView.getVisibility());
		assertEquals(3, reader.chapters.size());

		// The failure toast is posted through runOnUiThread, so the main looper is idled before
		// checking it.
		new BookReader.AppPingReceiver(reader).onReceive(activity, new Intent().putExtra("SUCCESS", false));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("加载失败，请确认网络已联通后再试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void coverOpensTheIndexThroughTheGateAndBackReturns() throws Exception {
		open("{}");
		tapCover();
		assertEquals(View.VISIBLE, activity.findViewById(TabBody.TAB_BODY_INDEX.getTabId()).getVisibility());
		assertEquals(View.GONE, activity.findViewById(TabBody.TAB_BODY_COVER.getTabId()).getVisibility());
		// The first Back goes through the activity and is consumed. The direct second call returns
		// false because the index is no longer showing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.VISIBLE, activity.findViewById(TabBody.TAB_BODY_COVER.getTabId()).getVisibility());
		assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_BACK, null));
	}

	@Test
	public void gateFailureToasts() throws Exception {
		// No ping server gives the server-failure toast. Removing the active network then gives
		// the network toast instead.
		open(null);
		tapCover();
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("需要联网激活，由于服务器加载失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tapCover();
		TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("需要联网激活，请确认网络可用后再试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closedGateHidesTheLoadingAndShowsTheOffer() throws Exception {
		// An offer in the ping answer launches the offer page while the cover stays visible.
		open("{\"offer\":{\"name\":\"n\",\"url\":\"u\",\"package\":\"p\"}}");
		tapCover();
		Intent[] wall = new Intent[1];
		TestServer.waitFor(() -> (wall[0] = started()) != null);
		assertEquals("com.welnelio.cookiemanager.MiniViewer", wall[0].getStringExtra("wk.page"));
		assertEquals(View.VISIBLE, activity.findViewById(TabBody.TAB_BODY_COVER.getTabId()).getVisibility());
	}

	@Test
	public void singleChapterIsPlayedShownOrOpened() throws Exception {
		open("{}");
		// A single chapter with a player opens MyPlayer on its local html. With images it opens an
		// ImageSet, and with a url it opens ChapterPage.
		single("{\"key\":\"ch1\",\"player\":\"html5\"}");
		Intent play = started();
		assertEquals("com.welnelio.bookreader.MyPlayer", play.getStringExtra("wk.page"));
		assertEquals("file:///android_asset/data/1-1/ch1.html", play.getStringExtra("URI"));
		assertFalse(play.getBooleanExtra("IS_FLASH", true));
		assertEquals("html5", play.getStringExtra("CONF"));

		single("{\"key\":\"k\",\"images\":[\"data/1-1/p1.png\"]}");
		assertTrue(ShadowDialog.getLatestDialog() instanceof ImageSet);

		single("{\"key\":\"k\",\"url\":\"http://127.0.0.1/c\"}");
		assertEquals("com.welnelio.bookreader.ChapterPage", started().getStringExtra("wk.page"));
	}

	@Test
	public void openChapterLaunchesTheReaderOrToasts() throws Exception {
		// The existing download directory makes attach treat the book as offline, so offline_read
		// is true.
		new File(host.getRootDir(), "downloaded/1-1").mkdirs();
		open("{}");
		reader.openChapter(1);
		Intent page = started();
		assertEquals("com.welnelio.bookreader.ChapterPage", page.getStringExtra("wk.page"));
		assertEquals(1, page.getIntExtra("ch_index", -1));
		assertEquals(1, page.getIntExtra("o_rev", -1));
		assertTrue(page.getStringExtra("book_root").contains("第三章"));
		assertTrue(page.getBooleanExtra("offline_read", false));
		assertEquals(reader.getDownloadDir(), page.getStringExtra("offline_dir"));

		// Chapter 2 launches nothing and toasts instead.
		reader.openChapter(2);
		assertNull(started());
		assertEquals("没有找到该章节", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flashAppNeedsFlashPlayer() throws Exception {
		open("{}");
		single("{\"key\":\"fl\",\"player\":\"f\"}");
		// The flash file is written before the dialog appears. Without the player installed, the
		// positive button opens the market page.
		assertTrue(new File(activity.getFilesDir(), "1-game-1-3-swf.swf").exists());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.adobe.flashplayer", shadowOf(activity).getNextStartedActivity().getDataString());

		PackageInfo flash = new PackageInfo();
		flash.packageName = "com.adobe.flashplayer";
		shadowOf(activity.getPackageManager()).installPackage(flash);
		single("{\"key\":\"fl\",\"player\":\"f\"}");
		Intent play = started();
		assertTrue(play.getBooleanExtra("IS_FLASH", false));
		assertTrue(play.getStringExtra("URI").endsWith("/1-game-1-3-swf.swf"));
	}

	@Test
	public void previewShowsTheFirstChapterImagesUnlessTheCoverWasTapped() throws Exception {
		open("{}");
		// loadingChapter set to true suppresses the preview. Resetting it lets the first chapter's
		// images show.
		reader.loadingChapter = true;
		new ChapterLoadTask(reader).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		reader.loadingChapter = false;
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ImageSet set = (ImageSet) ShadowDialog.getLatestDialog();
		assertEquals(Arrays.asList("data/1-1/p1.png"), set.images);
	}

	@Test
	public void themeDrawablesFollowTheirMode() throws Exception {
		open("{}");
		assertEquals("cover.png", reader.loadThemeConfig().getString("cover"));
		// Mode 0 keeps the 60 px width.
		assertEquals(60, reader.loadThemeDrawable("bg.png", 0).getBitmap().getWidth());
		reader.shortSide = 320;
		reader.longSide = 480;
		// Mode 1 follows the short:long ratio: 320:480 gives 60x90 and 100:300 gives 33x100.
		Bitmap image = reader.loadThemeDrawable("bg.png", 1).getBitmap();
		assertEquals("60x90", image.getWidth() + "x" + image.getHeight());
		reader.shortSide = 100;
		reader.longSide = 300;
		image = reader.loadThemeDrawable("bg.png", 1).getBitmap();
		assertEquals("33x100", image.getWidth() + "x" + image.getHeight());
		// Mode 2 yields a repeating tile. A missing file yields null.
		BitmapDrawable tiled = reader.loadThemeDrawable("bg.png", 2);
		assertEquals("20x33", tiled.getBitmap().getWidth() + "x" + tiled.getBitmap().getHeight());
		assertEquals(Shader.TileMode.REPEAT, tiled.getTileModeX());
		assertNull(reader.loadThemeDrawable("none.png", 0));
	}
}
