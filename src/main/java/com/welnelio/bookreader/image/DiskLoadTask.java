/*
 * Downloads an image into its local file in the background. On the result side it decodes the file
 * into the owner's memory cache and tells the callback. The owner is held weakly, so once the
 * BitmapCache is collected both steps do nothing.
 */
package com.welnelio.bookreader.image;

import android.graphics.Bitmap;

import com.welnelio.util.FileTask;
import com.welnelio.stream.Token;

import java.io.File;
import java.lang.ref.WeakReference;

class DiskLoadTask extends FileTask {

	WeakReference<BitmapCache> cacheRef;
	BitmapLoadCallback callback;
	String key;
	int width;
	
	public DiskLoadTask(BitmapCache owner, BitmapLoadCallback callback, String key, int width, File localFile) {
		super(localFile);
		this.cacheRef = new WeakReference<BitmapCache>(owner);	
		this.callback = callback;
		this.key = key;
		this.width = width;
	}

	@Override
	protected File doInBackground(byte type, Token token, String... params) {
		BitmapCache owner = this.cacheRef.get();
		if(owner != null){
			// try each source in turn until one downloads
			for(String url: params){
				if(this.isCancelled()){
					return null;
				}
				// Another load already cached this key, so the download is skipped.
				if(owner.memoryCache.get(this.key) != null){
					return this.localFile;
				}
				if(this.callback.shouldLoad() == false){
					return null;
				}
				File f = this.download(url, localFile);
				if(f != null){
					return f;
				}
			}
		}
		
		return null;
	}

	/**
	 * Forwards to doInBackground; the params array must really be a String[] or the cast throws.
	 */
	@Override
	protected Object runTask(byte type, Token token, Object[] paramsArr) {
		return doInBackground(type, token, (String[])paramsArr);
	}

	protected void onResult(File result) {
		BitmapCache owner = this.cacheRef.get();
		if(owner != null){
			if(result == null){
				callback.onLoadFail(this.key);
			}else{
				Bitmap bmp = BitmapCache.decodeScaled(this.width, result, callback.getPriority());
				// A failed decode reports neither complete nor fail, but the disk cache is still
				// trimmed.
				if(bmp != null){
					owner.memoryCache.put(key, bmp);
					callback.onLoadComplete(true, this.key, bmp);
				}
				
				owner.trimDiskCache();
				
			}
		}
		
	}

	@Override
	protected void onResultObject(Object obj) {
		onResult( (File)obj);
	}

}
