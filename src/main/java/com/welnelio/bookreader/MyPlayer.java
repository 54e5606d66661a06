package com.welnelio.bookreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.welnelio.base.HostApp;
import com.welnelio.bookreader.howold.HowOldPageRewriter;
import com.welnelio.bookreader.howold.PhotoPickerDialog;

// 播放页：用 WebView 打开章节内容或链接
public class MyPlayer extends BasePage {

	WebView webView;
	FrameLayout videoContainer;
	VideoView videoView;
	WebChromeClient.CustomViewCallback customViewCallback;
	ProgressDialog loadingDialog;
	boolean rewriteEnabled;
	ValueCallback<Uri> uploadMessage;

	@Override
	public void attach(HostApp hostApp, Activity activity) {
		super.attach(hostApp, activity);
		String url = activity.getIntent().getStringExtra("URI");
		rewriteEnabled = HowOldPageRewriter.isHowOldUrl(url);

		FrameLayout root = new FrameLayout(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PlayerWebViewClient(this));
		webView.setWebChromeClient(new PlayerWebChromeClient(this));
		root.addView(webView);
		videoContainer = new FrameLayout(activity);
		root.addView(videoContainer);
		activity.setContentView(root);

		loadingDialog = ProgressDialog.show(activity, null, "加载中…");
		webView.loadUrl(url);
	}

	static void showFileChooser(MyPlayer player, ValueCallback<Uri> callback) {
		player.uploadMessage = callback;
		new PhotoPickerDialog(player.activity, callback).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 1001 || requestCode == 1002) && uploadMessage != null) {
			uploadMessage.onReceiveValue((data == null || resultCode != Activity.RESULT_OK) ? null : data.getData());
			uploadMessage = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
