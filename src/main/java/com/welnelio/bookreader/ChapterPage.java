package com.welnelio.bookreader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welnelio.base.HostApp;
import com.welnelio.bookreader.image.TextStreamFactory;
import com.welnelio.bookreader.image.WTextImageProvider;
import com.welnelio.bookreader.wtext.WTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 章节阅读页：一次一章，左右翻页
public class ChapterPage extends BasePage {

	List<BookInfo> chapters = new ArrayList<BookInfo>();
	int currentIndex;
	JSONObject bookRoot;
	ViewFlipper flipper;
	WTextImageProvider imageProvider;

	@Override
	public void attach(HostApp hostApp, Activity activity) {
		super.attach(hostApp, activity);
		Intent intent = activity.getIntent();
		oId = intent.getIntExtra("o_id", 0);
		oRev = intent.getIntExtra("o_rev", 0);
		// ch_index defaults to 0 and is not range-checked; fillPane calls chapters.get with it
		// directly.
		currentIndex = intent.getIntExtra("ch_index", 0);
		// 离线阅读时图片从下载目录读取
		offlineRead = intent.getBooleanExtra("offline_read", false);
		try {
			// A malformed book_root falls back to an empty object.
			bookRoot = new JSONObject(intent.getStringExtra("book_root"));
		} catch (JSONException e) {
			bookRoot = new JSONObject();
		}
		chapters = BookInfo.parseChapters(bookRoot);
		// Must exist before fillPane, which hands it to every text stream.
		imageProvider = new WTextImageProvider(this, activity, oRev, shortSide, longSide);

		activity.setContentView(createScreen());
		// fillPane finds its views through the activity, so it must run after setContentView. Pane
		// 0 is the one shown first.
		fillPane(0, currentIndex);
		hostApp.getPage().start(activity, new ChapterPageLoadListener(this));
	}

	private View createScreen() {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout top = new LinearLayout(activity);
		top.addView(createButton(ReaderViewId.TOP_BTN_BACK, "返回", new ChapterBackClickListener(this)));
		TextView bookTitle = createText(ReaderViewId.TOP_TITLE_TEXT.getId(), bookRoot.optString("title"), 18);
		// Weight 1 with zero width lets the title take the width left between the buttons.
		top.addView(bookTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		top.addView(createButton(ReaderViewId.TOP_BTN_PREV, "上一章", new PrevPageClickListener(this)));
		top.addView(createButton(ReaderViewId.TOP_BTN_NEXT, "下一章", new NextPageClickListener(this)));
		root.addView(top);

		flipper = new ViewFlipper(activity);
		flipper.addView(createPane(PANES[0]));
		flipper.addView(createPane(PANES[1]));
		// Zero height with weight 1 makes the flipper fill the space under the top bar.
		root.addView(flipper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	// 每个面板的标题、wtext、视频图片容器、视频图片、前一章、后一章
	private static final ReaderViewId[][] PANES = {
			{ReaderViewId.TITLE_TEXT, ReaderViewId.WTEXT_TEXT, ReaderViewId.VIDEO_IMAGE_CONTAINER,
					ReaderViewId.VIDEO_IMAGE, ReaderViewId.FOOT_TXT_PREV, ReaderViewId.FOOT_TXT_NEXT},
			{ReaderViewId.TITLE_TEXT_2, ReaderViewId.WTEXT_TEXT_2, ReaderViewId.VIDEO_IMAGE_CONTAINER_2,
					ReaderViewId.VIDEO_IMAGE_2, ReaderViewId.FOOT_TXT_PREV_2, ReaderViewId.FOOT_TXT_NEXT_2}};

	/**
	 * ids must follow the PANES row order: title, wtext, container, image, previous footer, next
	 * footer. fillPane reads them by the same positions.
	 */
	private View createPane(ReaderViewId[] ids) {
		LinearLayout pane = new LinearLayout(activity);
		pane.setOrientation(LinearLayout.VERTICAL);
		pane.addView(createText(ids[0].getId(), "", 20));
		WTextView wtext = new WTextView(activity);
		wtext.setId(ids[1].getId());
		pane.addView(wtext);
		FrameLayout container = new FrameLayout(activity);
		container.setId(ids[2].getId());
		ImageView image = new ImageView(activity);
		image.setId(ids[3].getId());
		image.setOnClickListener(new ChapterItemClickListener(this));
		container.addView(image);
		pane.addView(container);
		LinearLayout foot = new LinearLayout(activity);
		foot.addView(createText(ids[4].getId(), "", 14), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		foot.addView(createText(ids[5].getId(), "", 14), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		pane.addView(foot);
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(pane);
		return scroll;
	}

	private Button createButton(ReaderViewId id, String text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setId(id.getId());
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}


	// 在第 pane 个面板中显示第 index 章
	private void fillPane(int pane, int index) {
		// The footers show the neighbouring chapters' titles and are left empty at the first or
		// last chapter.
		ReaderViewId[] ids = PANES[pane];
		BookInfo chapter = chapters.get(index);
		((TextView) activity.findViewById(ids[0].getId())).setText(chapter.title);
		((WTextView) activity.findViewById(ids[1].getId())).setStream(
				new TextStreamFactory(chapter.wtext, imageProvider), new ChapterLinkListener(this));
		// The media container is hidden when the chapter has neither a content URL nor images.
		activity.findViewById(ids[2].getId()).setVisibility(
				(chapter.contentUrl.length() > 0 || !chapter.imageUrls.isEmpty()) ? View.VISIBLE : View.GONE);
		ImageView image = (ImageView) activity.findViewById(ids[3].getId());
		// Without images, a stock play icon is shown.
		if (chapter.imageUrls.isEmpty())
			image.setImageResource(android.R.drawable.ic_media_play);
		else
			image.setImageBitmap(getImage(chapter.imageUrls.get(0)));
		((TextView) activity.findViewById(ids[4].getId())).setText((index > 0) ? chapters.get(index - 1).title : "");
		((TextView) activity.findViewById(ids[5].getId())).setText((index < chapters.size() - 1) ? chapters.get(index + 1).title : "");
	}

	void openChapter(BookInfo info) {
		// A content URL takes precedence over images; images open in an ImageSet dialog.
		if (info.contentUrl.length() > 0)
			openPlayer(info.contentUrl, false, info.player);
		else
			new ImageSet(activity, android.R.style.Theme, this, info.imageUrls).show();
	}

	static void openLink(ChapterPage page, String url) {
		// Links always use the current chapter's player setting.
		page.openPlayer(url, false, page.chapters.get(page.currentIndex).player);
	}

	void showNextPage() {
		// At the last chapter nothing moves; the shake is the only feedback and currentIndex stays
		// unchanged.
		if (currentIndex >= chapters.size() - 1) {
			flipper.startAnimation(AnimationFactory.shakeRightLeft(activity));
			return;
		}
		currentIndex++;
		// Fills the hidden pane before flipping, so the visible pane never changes mid-animation.
		// For example, with pane 0 shown, pane 1 is filled and showNext reveals it.
		fillPane(1 - flipper.getDisplayedChild(), currentIndex);
		flipper.setInAnimation(AnimationFactory.slideInFromRight(activity));
		flipper.setOutAnimation(AnimationFactory.slideOutToLeft(activity));
		flipper.showNext();
	}

	void showPrevPage() {
		if (currentIndex <= 0) {
			flipper.startAnimation(AnimationFactory.shakeLeftRight(activity));
			return;
		}
		currentIndex--;
		// With exactly two panes, showPrevious also lands on the other pane, so the same 1 -
		// displayed index applies.
		fillPane(1 - flipper.getDisplayedChild(), currentIndex);
		flipper.setInAnimation(AnimationFactory.slideInFromLeft(activity));
		flipper.setOutAnimation(AnimationFactory.slideOutToRight(activity));
		flipper.showPrevious();
	}
}
