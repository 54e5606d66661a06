/*
 * Load callback that redraws only the dirty rectangle of its view when a bitmap arrives, if the
 * view is still reachable and visible. The weak reference keeps it from holding the view alive.
 */
package com.welnelio.bookreader.image;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

class ViewInvalidateCallback implements BitmapLoadCallback {
	
	private final String[] paths;
	WeakReference<View> viewRef;
	Rect dirty;
	
	ViewInvalidateCallback(String[] paths, View view, Rect dirty){
		this.paths = paths;
		this.viewRef = new WeakReference<View>(view);
		this.dirty = dirty;
	}
	
	@Override
	public int getPriority() {
		// -1 makes decodeScaled decode at full size.
		return -1;
	}

	@Override
	public void onLoadStart(String src) {
	}

	@Override
	public void onLoadComplete(boolean successful, String src, Bitmap bmp) {
		View view = this.viewRef.get();
		if(view != null && view.getVisibility() == View.VISIBLE){
			view.invalidate(this.dirty);
		}
	}

	@Override
	public boolean shouldLoad() {
		return true;
	}

	@Override
	public String[] getPaths(String src) {
		// Returns the same paths whatever the source key.
		return paths;
	}

	@Override
	public void onLoadFail(String src) {
		
	}

}
