/*
 * Gives text layouts their image sources and loads the bitmaps through one BitmapCache per
 * provider. When a download finishes, the requesting view's area is redrawn. The constructor sizes
 * the caches from the device and fixes the layout bounds.
 */
package com.welnelio.bookreader.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.welnelio.bookreader.BasePage;
import com.welnelio.bookreader.ChapterSpec;
import com.welnelio.bookreader.wtext.ImageProvider;
import com.welnelio.bookreader.wtext.WTextImageSource;
import com.welnelio.bookreader.wtext.WTextLayout;
import com.welnelio.bookreader.wtext.WTextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WTextImageProvider implements ImageProvider{
	final BasePage page;
	final WTextLayout layout;
	final BitmapCache cache;
	float density;
	int pageNumber;
	
	public WTextImageProvider(BasePage page, Context c, int pageNumber, int maxWidth, int maxHeight){
		this.page = page;
		this.pageNumber = pageNumber;
		ActivityManager am = (ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);
		int memClassBytes = am.getMemoryClass() * 1024 * 1024;
		// One sixteenth of the app's memory class, in bytes: a 64 MB class gives a 4,194,304-byte
		// memory cache.
		int memCacheSize  = memClassBytes / 16;
		
		File cacheDir = new File(page.getStorage().getRootDir(), "cache/wpic");
		// Keeps at most 200 disk files, each valid for one day (86400 seconds).
		this.cache = new BitmapCache(memCacheSize, cacheDir, 200, 86400, TimeUnit.SECONDS);
		this.layout = new WTextLayout(maxWidth, maxHeight);
		this.density = c.getResources().getDisplayMetrics().density;
	}
	
	private String[] pathsFor(ChapterSpec spec){
		return new String[]{page.getConfig().resolveUrl(spec.getSource())};
	}

	@Override
	public float scale(float value) {
		// Converts dp to pixels, e.g. 10 at density 2.0 gives 20.
		return this.density * value;
	}

	public Bitmap loadBitmap(ChapterSpec spec, WTextView view, Rect dirty){
		String[] paths = pathsFor(spec);
		if(paths.length > 0){
			// The page number goes in as the load type, spec.size as the expected file length and
			// spec.width as the decode width.
			return this.cache.loadBitmap(this.page, this.page.getHostApp().getController(), this.pageNumber, spec.getSource(), spec.size, spec.width, spec.height, new ViewInvalidateCallback(paths, view, dirty));
		}
		
		return null;
		
	}
	
	@Override
	public WTextImageSource createImage(JSONObject json) {
		
		return new WTextImage(json, this);
	}



	@Override
	public WTextLayout getLayout() {
		return this.layout;
	}

}
