package com.welnelio.bookreader;

import android.app.Activity;

import com.a.c.a;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class CacheUtils {
	public static String toCacheFileName(String fileName) {
		if (null == fileName)
			return null;
		return fileName.replace('/', '-').replace(':', '-') + ".0";
	}

	public static void initCache(Activity activity, File saveRoot) {
		File d = new File(saveRoot, "cache/aq");
		a.a(activity.getApplication());
		d.mkdirs();
		a.a(d);
		com.a.b.c.a(8);
		com.a.b.e.b(20);
		com.a.b.e.c(40);
		com.a.b.e.d(160000);
		com.a.b.e.e(1048576);
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (null != closeable)
				closeable.close();
		} catch (IOException ignored) {}
	}
}
