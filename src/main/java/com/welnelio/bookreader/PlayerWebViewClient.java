/*
 * WebViewClient for MyPlayer. It closes the player on a load error, can answer requests from
 * HowOldPageRewriter when rewriting is enabled, and keeps every navigation inside the same
 * WebView.
 */
package com.welnelio.bookreader;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welnelio.bookreader.howold.HowOldPageRewriter;

class PlayerWebViewClient extends WebViewClient {

	final MyPlayer player;

	PlayerWebViewClient(MyPlayer player) {
		this.player = player;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
								String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// After the toast, the WebView's children are removed, the WebView is destroyed, and the
		// activity is finished, so the player is not used after this error.
		Toast.makeText(player.activity, "加载失败!", Toast.LENGTH_LONG).show();
		player.webView.removeAllViews();
		player.webView.destroy();
		player.activity.finish();
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse response;
		if (player.rewriteEnabled) {
			// A null response from the rewriter means the request is not handled there, so it goes
			// on to the default network load.
			response = HowOldPageRewriter.getInstance().interceptRequest(url);
			if (response != null)
				return response;
		}
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads every URL in this same WebView and returns true, so no link is handed to another
		// app.
		view.loadUrl(url);
		return true;
	}
}
