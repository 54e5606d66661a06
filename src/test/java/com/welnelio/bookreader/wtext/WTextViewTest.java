package com.welnelio.bookreader.wtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.welnelio.bookreader.ChapterPageTest;
import com.welnelio.example.ExampleActivity;
import com.welnelio.example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WTextViewTest {

	@Test
	public void showsTextLinkAndImageAndATapOnTheLinkOpensIt() throws Exception {
		ExampleHost host = (ExampleHost) RuntimeEnvironment.getApplication();
		ExampleActivity activity = ChapterPageTest.open(host, 0, false);
		WTextView view = (WTextView) activity.findViewById(1009);
		assertEquals("我六岁的时候，看过一幅精彩的插画。", view.stream.texts[0]);
		assertEquals("看动画", view.stream.texts[1]);
		assertNotNull(view.stream.images[2]);
		// The image box sits directly under the link box, 40 by 30 as in its spec.
		assertEquals(new Rect(0, view.boxes[1].bottom, 40, view.boxes[1].bottom + 30), view.boxes[2]);
		// fit keeps the 4:3 ratio: 40x30 becomes 20x15 whether the width limit is 20 or the height
		// limit is 15.
		assertEquals(new Rect(0, 0, 20, 15), new WTextLayout(20, 100).fit(view.stream.images[2], view.stream.provider));
		assertEquals(new Rect(0, 0, 20, 15), new WTextLayout(100, 15).fit(view.stream.images[2], view.stream.provider));

		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, view.boxes[0].centerY(), 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, view.boxes[1].centerY(), 0));
		assertEquals("http://127.0.0.1/a.html", shadowOf(host).getNextStartedActivity().getStringExtra("URI"));
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}
}
