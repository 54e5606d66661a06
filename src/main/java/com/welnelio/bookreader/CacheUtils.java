/*
 * Helpers for the AQuery cache: mapping a name to a cache file name, one-time cache and limit
 * setup, and closing streams while ignoring IOException.
 */
package com.welnelio.bookreader;

import android.app.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class CacheUtils {
	public static String toCacheFileName(String fileName) {
		if (null == fileName)
			return null;
		// Each '/' and ':' becomes '-', and ".0" is appended, so "a/b:c" becomes "a-b-c.0". A null
		// name gives null.
		return fileName.replace('/', '-').replace(':', '-') + ".0";
	}

	/**
	 * The cache directory is saveRoot/cache/aq. It is created before it is handed to AQUtility,
	 * and the network, cache and pixel limits are set globally for all later AQuery requests.
	 */
	public static void initCache(Activity activity, File saveRoot) {
		File d = new File(saveRoot, "cache/aq");
		AQUtility.setContext(activity.getApplication());
		d.mkdirs();
		AQUtility.setCacheDir(d);
		AjaxCallback.setNetworkLimit(8);
		BitmapAjaxCallback.setIconCacheLimit(20);
		BitmapAjaxCallback.setCacheLimit(40);
		BitmapAjaxCallback.setPixelLimit(160000);
		BitmapAjaxCallback.setMaxPixelLimit(1048576);
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (null != closeable)
				closeable.close();
		} catch (IOException ignored) {}
	}
}
