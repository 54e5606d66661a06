package com.welnelio.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.welnelio.example.ExampleActivity;
import com.welnelio.example.ExampleHost;
import com.welnelio.example.ExampleRun;
import com.welnelio.example.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterPageTest {

	ExampleHost host = (ExampleHost) RuntimeEnvironment.getApplication();
	ExampleActivity activity;

	public static ExampleActivity open(ExampleHost host, int index, boolean offline) throws Exception {
		host.isReady();
		// The book JSON is passed as the book_root string, the form ChapterPage parses.
		String book = new String(host.getAssets().open("data/1-1/book.0").readAllBytes(), "UTF-8");
		return ExampleRun.open("bookreader", "ChapterPage", new Intent().putExtra("book_root", book)
				.putExtra("ch_index", index).putExtra("o_id", 1).putExtra("o_rev", 1).putExtra("offline_read", offline));
	}

	@Before
	public void noServer() {
		// Nothing listens on port 1, so the host's network start fails and toasts.
		System.setProperty("wk.urls", "http://127.0.0.1:1/");
	}

	String text(ReaderViewId id) {
		return ((TextView) activity.findViewById(id.getId())).getText().toString();
	}

	void tap(ReaderViewId id) {
		activity.findViewById(id.getId()).performClick();
	}

	@Test
	public void showsTheChapterAndTurnsPages() throws Exception {
		activity = open(host, 0, false);
		ChapterPage page = (ChapterPage) activity.page;
		assertEquals("小王子", text(ReaderViewId.TOP_TITLE_TEXT));
		assertEquals("第一章 飞行员", text(ReaderViewId.TITLE_TEXT));
		// At the first chapter the previous footer is empty.
		assertEquals("|第二章 小王子", text(ReaderViewId.FOOT_TXT_PREV) + "|" + text(ReaderViewId.FOOT_TXT_NEXT));

		// Prev at index 0 stays put and only shakes.
		tap(ReaderViewId.TOP_BTN_PREV);
		assertEquals(0, page.currentIndex);
		assertTrue(page.flipper.getAnimation() != null);

		tap(ReaderViewId.TOP_BTN_NEXT);
		// The first Next shows pane 1, whose views carry the _2 ids.
		assertEquals(1, page.flipper.getDisplayedChild());
		assertEquals("第二章 小王子", text(ReaderViewId.TITLE_TEXT_2));
		assertEquals("第一章 飞行员|第三章 玫瑰", text(ReaderViewId.FOOT_TXT_PREV_2) + "|" + text(ReaderViewId.FOOT_TXT_NEXT_2));
		assertTrue(page.flipper.getInAnimation() instanceof TranslateAnimation);

		tap(ReaderViewId.TOP_BTN_NEXT);
		// The second Next lands back on pane 0. Chapter 3 has no url or images, so its container
		// is GONE.
		assertEquals("第三章 玫瑰", text(ReaderViewId.TITLE_TEXT));
		assertEquals(View.GONE, activity.findViewById(ReaderViewId.VIDEO_IMAGE_CONTAINER.getId()).getVisibility());
		// Clearing the animation lets the next check see only the shake from the last-chapter tap.
		page.flipper.clearAnimation();
		tap(ReaderViewId.TOP_BTN_NEXT);
		assertEquals(2, page.currentIndex);
		assertTrue(page.flipper.getAnimation() != null);

		tap(ReaderViewId.TOP_BTN_PREV);
		assertEquals("第二章 小王子", text(ReaderViewId.TITLE_TEXT_2));
		tap(ReaderViewId.TOP_BTN_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void videoImagePlaysTheChapterOrShowsItsImages() throws Exception {
		activity = open(host, 1, false);
		// Waits for the failed-start toast before tapping.
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("需要联网激活，请确认网络可用后再试！", ShadowToast.getTextOfLatestToast());
		tap(ReaderViewId.VIDEO_IMAGE);
		Intent play = shadowOf(host).getNextStartedActivity();
		// Chapter 2 has a url, so tapping its image plays it.
		assertEquals("http://127.0.0.1/ch2.html", play.getStringExtra("URI"));

		ChapterPage page = (ChapterPage) activity.page;
		page.openChapter(page.chapters.get(0));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ImageSet);
	}
}
