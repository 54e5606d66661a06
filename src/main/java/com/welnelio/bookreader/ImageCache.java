package com.welnelio.bookreader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

// assets 中图片的缓存：每张只解码一次
public class ImageCache {

	private final Activity activity;
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public ImageCache(Activity activity) {
		this.activity = activity;
	}

	public Bitmap getBitmap(String assetPath) {
		if (bitmaps.containsKey(assetPath))
			return bitmaps.get(assetPath);
		Bitmap bmp = null;
		try {
			InputStream in = activity.getAssets().open(assetPath);
			bmp = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			// 没有该图片
		}
		bitmaps.put(assetPath, bmp);
		return bmp;
	}
}
