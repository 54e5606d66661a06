package com.welnelio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welnelio.base.DllInfo;
import com.welnelio.base.HostApp;
import com.welnelio.base.KeyValueStore;
import com.welnelio.base.WkPage;

// The host's Activity: creates the named page and forwards the Activity's calls to it.
public class ExampleActivity extends Activity {

	static final String PAGE = "wk.page";
	public WkPage page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String className = getIntent().getStringExtra(PAGE);
		HostApp host = (HostApp) getApplication();
		try {
			// A missing or unknown class name ends in IllegalArgumentException carrying that name.
			page = (WkPage) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(className, e);
		}
		// The third dot segment is the plug-in key: "com.welnelio.cookiemanager.MiniViewer" gives
		// "cookiemanager". A page with a configured plug-in must implement KeyValueStore.
		DllInfo dll = host.getConfig().getDll(className.split("\\.")[2]);
		if (dll != null)
			((KeyValueStore) page).put("dll.dll_ver", dll.version);
		page.attach(host, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		page.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		page.onResume();
	}

	@Override
	protected void onPause() {
		// The page is told before super on the way down and after super on the way up.
		page.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		page.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		page.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		page.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		page.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Activity handles the key only when the page declines it.
		return page.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}
