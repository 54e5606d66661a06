/*
 * Resolves an image key to a Bitmap from a memory LRU first. Failing that, it reads a file picked
 * by page state: extracted page storage, an offline download folder, or an age-limited disk cache.
 * Only the disk-cache branch starts a DiskLoadTask, which later decodes via decodeScaled, fills
 * the memory cache and calls trimDiskCache; meanwhile loadBitmap returns null.
 */
package com.welnelio.bookreader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.welnelio.util.LruMemoryCache;
import com.welnelio.bookreader.BasePage;
import com.welnelio.bookreader.CacheUtils;
import com.welnelio.stream.Chain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BitmapCache {
	
	LruMemoryCache memoryCache;
	File cacheDir;
	int maxFiles;
	long maxAgeMillis;
	
	public BitmapCache(int maxMemorySize, File cacheDir, int maxFiles, long maxAge, TimeUnit unit){
		this.memoryCache = new BitmapLruCache(this, maxMemorySize);
		this.cacheDir = cacheDir;
		this.maxFiles = maxFiles;
		this.maxAgeMillis = unit.toMillis(maxAge);
	}
	
	/**
	 * Decodes at full size when maxWidth is not positive or width is under twice maxWidth;
	 * otherwise subsamples by width / maxWidth, e.g. 1000 and 300 give inSampleSize 3. Any
	 * Throwable, out-of-memory included, yields null and is logged only when system property z is
	 * set.
	 */
	public static Bitmap decodeScaled(int width, File f, int maxWidth){
		try{
			if(maxWidth <= 0 || width < maxWidth * 2){
				return BitmapFactory.decodeFile(f.getAbsolutePath());
			}else{
				if(f.exists() == false) return null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = width / maxWidth;
				return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
			}
		}catch (Throwable e) {
			if(System.getProperty("z") != null){
				Log.e("bmp", "org-w=" + width + "max-w=" + maxWidth + "@" + f.getAbsolutePath(), e);
			}
			
		}
		return null;
	}
	
	
	// Once the directory holds more than maxFiles cached files, deletes the oldest down to about 90% of the limit.
	final void trimDiskCache(){
		File dir = this.cacheDir;
		if(dir.exists() == false) return;
		
		List<FileByAge> files = new ArrayList<FileByAge>();
		String[] names = dir.list();
		if(names.length <= this.maxFiles) return;
		for(String name: names){
			if(name.endsWith(".0") == false) continue;
			File f = new File(dir, name);
			if(f.isFile() == false)continue;
			files.add(new FileByAge(f));
		}
		int count = files.size();
		if(count <= this.maxFiles) return;
		Collections.sort(files);
		// With maxFiles 200 and 250 files, this deletes 250 - 180 = 70 files, oldest first after
		// the sort.
		int toDelete = count - (int)(this.maxFiles * 0.9);
		for(int i = 0; i < toDelete; i++){
			files.get(i).file.delete();
		}
	}
		
	public Bitmap loadBitmap(BasePage page, Chain chain, int type, String pic, int size, int w, int h, BitmapLoadCallback callback){
		Bitmap bmp = (Bitmap) this.memoryCache.get(pic);
		
		if(bmp != null) return bmp;
		if(page.isStorageReady()){
			File f = null;
			try {
				f = page.extractAsset(CacheUtils.toCacheFileName(pic));
			} catch (IOException e) {
				return null;
			}
			// A length other than the expected size marks the extracted file unusable, so it is
			// deleted.
			if(f.length() == size){
				bmp = decodeScaled(w, f, callback.getPriority());
				if(bmp != null){
					this.memoryCache.put(pic, bmp);
				}
			}else{
				f.delete();
			}
		}else if(page.isOfflineRead()){
			File f = new File(page.getDownloadDir(), CacheUtils.toCacheFileName(pic));
			if(f.length() == size){
				bmp = decodeScaled(w, f, callback.getPriority());
				if(bmp != null){
					this.memoryCache.put(pic, bmp);
				}
			}
		}else{
			File f = new File(this.cacheDir, CacheUtils.toCacheFileName(pic));
			
			if(f.exists()){
				long now = System.currentTimeMillis();
				// The file is stale when its length differs or it is older than maxAgeMillis, e.g.
				// one day for 86400 seconds.
				if(f.length() != size || f.lastModified() < now - this.maxAgeMillis){
					f.delete();
				}else{
					bmp = decodeScaled(w, f, callback.getPriority());
					if(bmp != null){
						this.memoryCache.put(pic, bmp);
						return bmp;
					}
				}
			}
				
			// not usable from disk: start a background download
			callback.onLoadStart(pic);
			// Also reached when a fresh file fails to decode. bmp stays null, so the result
			// arrives through the callback.
			new DiskLoadTask(this, callback, pic, w, f).execute(false, type, chain, callback.getPaths(pic));
		}
		
		return bmp;
		
	}

	
}
