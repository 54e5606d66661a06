/*
 * Weighs each cached bitmap by row bytes times height, e.g. 400-byte rows by 300 rows count
 * 120,000, so the limit is a byte budget.
 */
package com.welnelio.bookreader.image;

import android.graphics.Bitmap;

import com.welnelio.util.LruMemoryCache;

class BitmapLruCache extends LruMemoryCache {

	final BitmapCache owner;
	
	BitmapLruCache(BitmapCache owner, int maxMemorySize){
		super(maxMemorySize);
		this.owner = owner;
	}
	
	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOfBitmap((String)key, (Bitmap)value);
	}
	
	protected int sizeOfBitmap(String key, Bitmap bmp){
		return bmp.getRowBytes() * bmp.getHeight();
	}
}
