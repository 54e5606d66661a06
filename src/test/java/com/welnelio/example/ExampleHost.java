package com.welnelio.example;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.welnelio.base.DllConfig;
import com.welnelio.base.HostApp;
import com.welnelio.base.PageController;
import com.welnelio.base.Storage;
import com.welnelio.cookiemanager.CookieManager;
import com.welnelio.stream.Chain;

import java.io.File;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

// The example host: loads the plug-ins' pages into ExampleActivity, owns the gate and the task chain.
public class ExampleHost extends Application implements HostApp, Storage {

	private JSONObject json;
	private DllConfig config;
	private CookieManager page;
	private final ExampleChain chain = new ExampleChain();

	@Override
	public Chain getController() {
		return chain;
	}

	@Override
	public JSONObject getJson() {
		if (json == null) {
			try {
				InputStream in = getAssets().open("wk.json");
				byte[] data = new byte[in.available()];
				in.read(data);
				in.close();
				json = new JSONObject(new String(data, "UTF-8"));
				// wk.urls is read only when json is first built, so a value set later is not seen
				// by this instance.
				String urls = System.getProperty("wk.urls");
				// It replaces init's wk.urls with a one-element array.
				if (urls != null)
					json.getJSONObject("init").put("wk.urls", new JSONArray().put(urls));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return json;
	}

	@Override
	public DllConfig getConfig() {
		if (config == null)
			config = DllConfig.parse(getJson());
		return config;
	}

	@Override
	public PageController getPage() {
		return page;
	}

	@Override
	public void launch(Context ctx, String packageName, String className, int flags, Intent param) {
		// The intent is copied, so the caller's param is left unchanged.
		Intent intent = new Intent(param);
		intent.setClass(this, ExampleActivity.class);
		// For example, bookreader and BookReader give com.welnelio.bookreader.BookReader.
		intent.putExtra(ExampleActivity.PAGE, "com.welnelio." + packageName + "." + className);
		intent.addFlags(flags);
		ctx.startActivity(intent);
	}

	// On its first call the host starts the gate and announces itself with APP_PING.
	@Override
	public boolean isReady() {
		// Gives false on the first call, and true from then on.
		if (page != null)
			return true;
		page = new CookieManager();
		page.put("dll.dll_ver", getConfig().getDll("cookiemanager").version);
		page.attach(this);
		// Posted rather than sent, so APP_PING goes out only after isReady returns, once the main
		// looper runs.
		new Handler(Looper.getMainLooper()).post(new AppPing(this));
		return false;
	}

	@Override
	public void onTerminate() {
		// The gate is reset and dropped, so the next isReady builds a new one.
		if (page != null)
			page.reset();
		page = null;
		super.onTerminate();
	}

	@Override
	public File getRootDir() {
		return new File(getFilesDir(), "wk");
	}

	// Storage is ready while the external storage is mounted.
	@Override
	public boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static class AppPing implements Runnable {
		final ExampleHost host;

		AppPing(ExampleHost host) {
			this.host = host;
		}

		@Override
		public void run() {
			// The action is the host's package name plus ".APP_PING", with SUCCESS true.
			host.sendBroadcast(new Intent(host.getPackageName() + ".APP_PING").putExtra("SUCCESS", true));
		}
	}
}
