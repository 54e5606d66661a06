package com.welnelio.util;

import android.util.LruCache;

public class LruMemoryCache extends LruCache<Object, Object> {

	public LruMemoryCache(int maxSize) {
		super(maxSize);
	}
}
