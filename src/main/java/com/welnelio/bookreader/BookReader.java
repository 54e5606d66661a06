package com.welnelio.bookreader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welnelio.base.HostApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

// 一本书的页面：封面、章节目录
public class BookReader extends BasePage {

	boolean loadingChapter = false;
	List<BookInfo> chapters = new ArrayList<BookInfo>();
	JSONObject bookRoot;
	String auId;
	boolean offline;
	View loadingView;
	AQuery tabs;
	boolean tabsReady = false;
	Timer timer;
	AppPingReceiver pingReceiver;

	@Override
	public void attach(HostApp hostApp, Activity activity) {
		super.attach(hostApp, activity);
		Intent intent = activity.getIntent();
		oId = intent.getIntExtra("o_id", 0);
		oRev = intent.getIntExtra("o_rev", 0);
		auId = intent.getStringExtra("au_id");
		// Offline mode depends only on whether the download directory exists, not on what it
		// holds.
		offline = new File(getDownloadDir()).exists();
		try {
			// If the book asset can't be read, bookRoot stays null and the title below falls back
			// to an empty string.
			bookRoot = ContentDecoder.parseJsonAt(readAsset(CacheUtils.toCacheFileName("book")), oId, oRev);
		} catch (IOException e) {
			// 没有该书
		}
		chapters = BookInfo.parseChapters(bookRoot);
		title = (bookRoot == null) ? "" : bookRoot.optString("title");

		// createScreen reads title and chapters and assigns loadingView, so it must run after both
		// are set and before loadingView is used below.
		activity.setContentView(createScreen());
		tabs = new AQuery(activity);

		// The receiver is registered only when the host is not ready yet. onDestroy unregisters it
		// only when it is non-null.
		if (hostApp.isReady()) {
			loadingView.setVisibility(View.GONE);
		} else {
			pingReceiver = new AppPingReceiver(this);
			activity.registerReceiver(pingReceiver, new IntentFilter(activity.getApplication().getPackageName() + ".APP_PING"));
		}

		timer = new Timer();
		// Runs once, 3000 ms after attach, on the Timer's own thread. onDestroy cancels it.
		timer.schedule(new ReaderTimerTask(this, new ChapterLoadTask(this)), 3000);
	}

	private View createScreen() {
		FrameLayout root = new FrameLayout(activity);
		JSONObject theme = loadThemeConfig();
		if (theme != null)
			root.setBackgroundDrawable(loadThemeDrawable(theme.optString("background"), theme.optInt("mode")));

		LinearLayout cover = new LinearLayout(activity);
		cover.setId(TabBody.TAB_BODY_COVER.getTabId());
		cover.setOrientation(LinearLayout.VERTICAL);
		cover.setGravity(Gravity.CENTER);
		if (theme != null) {
			ImageView image = new ImageView(activity);
			image.setImageBitmap(getImage("theme/" + theme.optString("cover")));
			cover.addView(image);
		}
		cover.addView(createText(View.NO_ID, title, 24));
		cover.setOnClickListener(new ReaderClickListener(this));
		root.addView(cover);

		ScrollView index = new ScrollView(activity);
		index.setId(TabBody.TAB_BODY_INDEX.getTabId());
		index.setVisibility(View.GONE);
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < chapters.size(); i++) {
			TextView item = createText(View.NO_ID, chapters.get(i).title, 18);
			item.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
			item.setOnClickListener(new ChapterIndexClickListener(this, i));
			list.addView(item);
		}
		index.addView(list);
		root.addView(index);

		loadingView = new ProgressBar(activity);
		root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return root;
	}

	List<String> getChapterImages() {
		// Returns null, not an empty list, when there are no chapters.
		return chapters.isEmpty() ? null : chapters.get(0).imageUrls;
	}

	/**
	 * Checks only that the cached chapter file can be read; its content is not parsed.
	 */
	boolean hasLocalChapter(int index) {
		try {
			readAsset(CacheUtils.toCacheFileName(chapters.get(index).bookKey));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	void openChapter(int index) {
		new OpenChapterTask(this, index).run();
	}

	boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The loading view is shown before the host page starts. The listener carries the task to run
	 * once loading ends.
	 */
	void runAfterLoad(Runnable task) {
		loadingView.setVisibility(View.VISIBLE);
		hostApp.getPage().start(activity, new ReaderLoadListener(this, task));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the index is showing. Clearing tabsReady lets the next Back
		// reach the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && tabsReady) {
			tabs.id(TabBody.TAB_BODY_INDEX.getTabId()).gone();
			tabs.id(TabBody.TAB_BODY_COVER.getTabId()).visible();
			tabsReady = false;
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		// The timer is always created in attach, so this assumes attach ran.
		timer.cancel();
		if (pingReceiver != null) {
			activity.unregisterReceiver(pingReceiver);
			pingReceiver = null;
		}
	}

	// 宿主的 APP_PING 广播：成功时隐藏加载，失败时提示
	static class AppPingReceiver extends BroadcastReceiver {

		final BookReader reader;

		AppPingReceiver(BookReader reader) {
			this.reader = reader;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing SUCCESS extra counts as failure.
			if (intent.getBooleanExtra("SUCCESS", false))
				reader.activity.runOnUiThread(new HideLoadingTask(this));
			else
				reader.activity.runOnUiThread(new LoadFailedToastTask(this));
		}
	}
}
