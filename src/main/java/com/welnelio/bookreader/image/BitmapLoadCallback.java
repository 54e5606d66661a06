/*
 * Hooks for a bitmap load: source paths, a go-ahead check, and start, fail and complete events.
 * getPriority serves as the maximum decode width.
 */
package com.welnelio.bookreader.image;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
	String[] getPaths(String src);
	boolean shouldLoad();
	void onLoadStart(String src);
	void onLoadFail(String src);
	void onLoadComplete(boolean successful, String src, Bitmap bmp);
	int getPriority();
}
