/*
 * WebChromeClient for MyPlayer. It dismisses the loading dialog once a page is almost loaded,
 * doubles app-cache quota requests, and moves a fullscreen HTML5 VideoView into the player's own
 * container with completion, error and prepared listeners attached. File chooser requests go to
 * MyPlayer.showFileChooser. The other overrides only defer to WebChromeClient.
 */
package com.welnelio.bookreader;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

class PlayerWebChromeClient extends WebChromeClient {

	final MyPlayer player;

	PlayerWebChromeClient(MyPlayer player) {
		this.player = player;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
							 final JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Each progress report above 90 posts another dismissal one second later, so a load that
		// reports 95 and then 100 schedules two.
		if (newProgress > 90) {
			new Handler().postDelayed(new DismissDialogTask(this), 1000);
		}
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded,
										 long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice what was asked: a request for 5 MB sets the quota to 10 MB.
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Only a FrameLayout whose focused child is a VideoView is handled. Any other custom view
		// is ignored, and the callback is not stored.
		if (view instanceof FrameLayout) {
			FrameLayout root = (FrameLayout) view;
			View focusableView = root.getFocusedChild();
			if (focusableView instanceof VideoView) {
				// The callback is kept so the video listeners can call onCustomViewHidden and
				// clear it when playback ends or fails.
				player.customViewCallback = callback;
				player.videoView = (VideoView) focusableView;
				// The VideoView is removed from the WebView's frame first, because a view cannot
				// be added to a second parent while it still has one.
				root.removeView(player.videoView);
				player.videoContainer.addView(player.videoView);
				player.videoView.setOnCompletionListener(new VideoCompletionListener(this));
				player.videoView.setOnErrorListener(new VideoErrorListener(this));
				player.videoView.setOnPreparedListener(new VideoPreparedListener(this));
			}
		}
	}

	/**
	 * All three overloads ignore acceptType and capture and pass only the upload callback to the
	 * player.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		MyPlayer.showFileChooser(player, uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		MyPlayer.showFileChooser(player, uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg,
								String acceptType, String capture) {
		MyPlayer.showFileChooser(player, uploadMsg);
	}
}
