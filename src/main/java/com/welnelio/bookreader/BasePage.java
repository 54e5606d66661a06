/*
 * Abstract base for reader pages hosted in a container. attach wires the page to the host, which
 * must also be its Storage, measures the display, and sets up the shared image cache and a zip
 * resource loader. Content is addressed by the book key "oId-oRev", which selects the asset folder
 * data/<key>/ and the per-book tmp and downloaded dirs under the storage root. openBook reads a
 * content asset, decodes its JSON, optionally extracts a bundled swf into the files dir, and hands
 * the URL to the host's player launch, or shows a dialog when the required player package is
 * missing. Theme images come from the shared ImageCache and are cropped or tiled to the screen
 * shape.
 */
package com.welnelio.bookreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.ActivityHelper;
import com.common.util.DisplayUtils;
import com.welnelio.base.DllConfig;
import com.welnelio.base.HostApp;
import com.welnelio.base.KeyValueStore;
import com.welnelio.base.Storage;
import com.welnelio.base.WkPage;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// 容器上定义的page
public abstract class BasePage implements
WkPage, KeyValueStore, ReaderMarker {

  /**
   * Host activity set by attach; asset, file and package access all go through it, so attach must
   * run before those calls.
   */
  protected Activity activity = null;
  // 参数和参数设置存储
  protected HashMap params = new HashMap();

  // 该页面所处的容器
  protected HostApp hostApp = null;

  // 参数中的title设置
  public String title = null;

  // 在这里获取全局文件存储
  protected Storage storage = null;

  /**
   * Captured once in attach; later changes in storage availability are not reflected.
   */
  protected boolean storageReady = false;

  /**
   * Starts false; it is protected, so subclasses may set it.
   */
  protected boolean offlineRead = false;
  
  /**
   * Larger and smaller display dimensions in pixels, set by attach; loadThemeDrawable uses them as
   * the screen aspect ratio.
   */
  public int longSide;
  public int shortSide;
 
  // 初始化用于预加载程序
  protected ZipResourceLoader pageLoader;

  // 所有页面共用的图片缓存，首次attach时创建
  public static ImageCache imageCache;
  
  /**
   * oId and oRev form the book key "oId-oRev" used for asset folders and storage dirs, and both
   * are passed to ContentDecoder; with the default values the key is "0-0".
   */
  int oId, oRev, pageCount;
  
  protected ActivityHelper flashHelper;

  /**
   * Order matters. hostApp is cast to Storage, so the host object must implement Storage. storage
   * must be set before the availability check and the cache setup. params must already hold
   * dll.zipFile, because the loader receives its value here.
   */
  @Override
  public void attach(HostApp hostApp, Activity activity) {
    this.hostApp = hostApp;
    this.storage = (Storage) hostApp;
    this.activity = activity;
    
    this.storageReady = storage.isAvailable();
    
    CacheUtils.initCache(activity, storage.getRootDir());
    
    flashHelper = new ActivityHelper(activity);

    // 创建资源加载器
    pageLoader = new ZipResourceLoader(activity, getZipFile(), this);
    
    Display display = activity.getWindowManager().getDefaultDisplay();
    int displayWidth = display.getWidth();
    int displayHeight = display.getHeight();
    // For example, a 480x800 display gives shortSide 480 and longSide 800 in either orientation.
    shortSide = (displayWidth < displayHeight) ? displayWidth : displayHeight;
    longSide = (displayWidth >= displayHeight) ? displayWidth : displayHeight;
    
    if (imageCache == null) {
    	// 初始化图片缓存
    	imageCache = new ImageCache(activity);
    }
    
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  public boolean isStorageReady() {
    return this.storageReady;
  }

  public boolean isOfflineRead() {
    return this.offlineRead;
  }

  /**
   * Null when the key was never put; the value must be a String or the cast throws.
   */
  String getZipFile() {
    return (String) params.get("dll.zipFile");
  }
  
  /**
   * Does nothing for an empty bookKey. Any failure, such as a missing asset or JSON without
   * "wtext", is caught and logged only when system property z is set, so the caller gets no
   * signal.
   */
  public void openBook(BookInfo info) {
  
  	String player = info.player;
    String bookKey = info.bookKey;
      
   	if (bookKey.length() > 0) {
     	String fileName = CacheUtils.toCacheFileName(bookKey);
     	
     	try {
     		byte[] content = readAsset(fileName);
     		
     		JSONObject json = ContentDecoder.parseJsonAt(content, oId, oRev);
    		
     		// Only the first wtext entry is used.
     		JSONObject item = (JSONObject) json.optJSONArray("wtext").get(0);
      	
      	if (System.getProperty("z") != null) Log.i("WKAPP", "openFlashOrHtml5:" + item.toString());
    		
    		String type = item.optString("type");
    		String url = item.optString("url");
    		// Any type containing "flash", including "flashapp", goes through the installed-player
    		// check in openPlayer.
    		boolean isFlash = type.contains("flash");
    		
    		if (type.contains("flashapp")) {
    			String wFile = item.optString("wfile");
    			// A wfile of one character or less keeps the original url.
    			if (wFile.length() > 1) {
    				String wFileName = CacheUtils.toCacheFileName(wFile);
    				
    				// The swf is named after the cache name up to its first dot, so "game.1.data"
    				// becomes "<filesDir>/game.swf".
    				String[] nameSeg = wFileName.split("\\.");
    				
    				String swf = activity.getFilesDir() + "/" + nameSeg[0] + ".swf";
    			
	    			// copyAssetTo skips the copy when that swf already exists, so an earlier copy
	    			// is reused.
	    			copyAssetTo(wFileName, swf);
	    			
	    			// 替换内容
	    			url = "file://" + swf;
	    			if (System.getProperty("z") != null) Log.i("WKAPP", "openFlashOrHtml5:url=" + url);
    			}
    		}
    		
    		// optString yields an empty string for a missing url, and an empty url opens nothing.
    		if (!url.equals("")) {
    			openPlayer(url, isFlash, player) ;
    		}
    		
     	} catch (Exception e) {
     		if (System.getProperty("z") != null) Log.e("WKAPP", e.toString());
        for (StackTraceElement it : e.getStackTrace()) {
        	if (System.getProperty("z") != null) Log.e("WKAPP", it.toString());
        }
     	}
     	
    }
    
  }
  
  /**
   * Copies data/<bookKey>/name from the assets to path in 1024-byte chunks, and only when path
   * does not exist yet. An IOException during the copy deletes the partial file before rethrowing,
   * so a later call starts over.
   */
  public void copyAssetTo(String name, String path) throws IOException {
   	File target = new File(path);
   	
    // 只从assets里复制
    if (!target.exists()) {
      
      InputStream fin = activity.getAssets().open("data/" + getBookKey() + "/" +  name); // 内容文件
      
      OutputStream fout = new FileOutputStream(target);
      try {
        byte[] buf = new byte[1024];
        int len;
        while ((len = fin.read(buf)) != -1) {
          fout.write(buf, 0, len);
        }
        
        fout.flush();
      } catch (IOException e) {
        target.delete();
        throw e;
      } finally {
        CacheUtils.closeQuietly(fin);
        CacheUtils.closeQuietly(fout);
      }
    }
    
  }
  
  public void openPlayer(String url, boolean isFlash, String conf) {
  	// Non-flash content always launches; flash content launches only when the player package is
  	// installed, and otherwise the missing-player dialog is shown.
  	if (!isFlash || isFlashInstalled()) {
			Intent intent = new Intent();
			intent.putExtra("URI", url); // file:// 路径或网络地址
			intent.putExtra("IS_FLASH", isFlash);
			intent.putExtra("CONF", conf);
			// The host starts "MyPlayer" in "bookreader" with flags 0, passing the url, the flash
			// flag and the conf as extras.
			hostApp.launch(activity, "bookreader", "MyPlayer", 0, intent);
		} else {	
			showFlashMissingDialog(activity);
		}
  	
  	
  }
  
  public boolean isFlashInstalled() {
		// Scans every installed package for one exact package name; the result is not cached, so
		// each call queries the PackageManager again.
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
		boolean hasFlash = false;
		for (PackageInfo p: packages) {
			if ("com.adobe.flashplayer".equals(p.packageName)) {
				hasFlash = true;
				break;
			}
		}
		
		return hasFlash;
  }
  
  public void showFlashMissingDialog(Activity activity) {
  	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    
    builder.setTitle("温馨提示");
    builder.setMessage("该应用需要flash Player插件！");
    
    // The positive button delegates to FlashInstallListener with this page and the activity; the
    // negative button has no listener and just dismisses the dialog.
    builder.setPositiveButton("去市场安装", new FlashInstallListener(this, activity));
    builder.setNegativeButton("取消", null);
    AlertDialog dialog = builder.create();
    // Touches outside the dialog do not dismiss it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }
  
  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public void put(String key, Object value) {
    // Shares the params map with the dll.* settings, so a put with such a key overwrites them.
    params.put(key, value);
  }

  @Override
  public Object get2(String key) {
    return params.get(key);
  }

  @Override
  public void onSaveState(Bundle outState) {

  }

  /**
   * Loads data/<bookKey>/name fully into memory, using a buffer sized from the stream's
   * available() count and filled with readFully.
   */
  public byte[] readAsset(String name) throws IOException {
  	
  	InputStream in = activity.getAssets().open("data/" + getBookKey() + "/" +  name);
  	
  	byte[] data = new byte[in.available()];
    new DataInputStream(in).readFully(data);
    in.close();
    
    return data;
  }
  
  // 将内容复制到临时目录
  public File extractAsset(String name) throws IOException {
  	// name may include subfolders. mkdirs creates them under getTmpDir because the
  	// FileOutputStream in copyAssetTo needs existing parents. An existing file is returned without
  	// copying again.
  	File target = new File(getTmpDir(), name);
  	
  	target.getParentFile().mkdirs();
  	copyAssetTo(name, target.getPath());
    
    return target;
  }
  
  /**
   * Mode 0 uses the image as is, mode 1 crops it to the screen aspect ratio, and mode 2 tiles a
   * scaled copy. An unknown mode, or an image missing from the cache, gives null. Requires attach,
   * which sets imageCache and both side lengths.
   */
  public BitmapDrawable loadThemeDrawable(String name, int mode) {
  	// 0 - static; 1 crop; 2 - flow
  	BitmapDrawable result = null;
  	Bitmap image = imageCache.getBitmap("theme/" + name);
  	if (image == null) {
  		return null;
  	}
  	
  	if (mode == 0) {
  		result = new BitmapDrawable(image);
  		
  	} else if (mode == 1) {
  		int w = image.getWidth();
  		int h = image.getHeight();
  		// Height that matches the screen ratio at the image width. For a 480x800 screen and a
  		// 600x1200 image, h1 = 800*600/480 = 1000, so 1000 rows are cut starting at y = 100.
  		int h1 = this.longSide * w / shortSide;
  		if (h1 < h) {
  			Bitmap scaled = Bitmap.createBitmap(image, 0, (h - h1) / 2, w, h1);
  			result = new BitmapDrawable(scaled);
  		} else if (h1 == h) {
  			result = new BitmapDrawable(image);
    	} else {
    		// The image is too short for the ratio, so the full height is kept and the width is
    		// cut. A 600x900 image on 480x800 gives w1 = 480*900/800 = 540, cropped from x = 30.
    		int w1 = this.shortSide * h / this.longSide;
    		Bitmap scaled = Bitmap.createBitmap(image, (w - w1) / 2, 0, w1, h);
    		result = new BitmapDrawable(scaled);
    	}
  	} else if (mode == 2) {
  		// Tile width is a fifth of the short side and the height keeps the image ratio, so short
  		// side 480 and a 200x100 image give 96x48 tiles.
  		int w = Math.min(shortSide, longSide) / 5;
  		int h = image.getHeight() * w / image.getWidth();
  		image = Bitmap.createScaledBitmap(image, w, h, true);
  		result = new BitmapDrawable(image);
  		result.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
  		result.setDither(true);
  	}
  	
  	return result;
  }
  
  public Bitmap getImage(String name) {
  	// The name is used directly as the cache key, with no "theme/" prefix.
  	return imageCache.getBitmap(name);
  }

  public int dpToPx(float dp) {
  	return DisplayUtils.dpToPx(activity, dp);
  }
  
  // 页面上的黑色文字
  TextView createText(int id, String text, int size) {
  	TextView view = new TextView(activity);
  	view.setId(id);
  	view.setText(text);
  	// TextView.setTextSize with one argument treats size as scaled pixels.
  	view.setTextSize(size);
  	view.setTextColor(Color.BLACK);
  	return view;
  }

  /**
   * Reads the theme/theme.conf asset and decodes it with ContentDecoder.parseJson; any failure
   * yields null.
   */
  public JSONObject loadThemeConfig() {
  	JSONObject json = null;
  	
  	try {
			InputStream in = activity.getAssets().open("theme/theme.conf");
			
			byte[] data = new byte[in.available()];
			new DataInputStream(in).readFully(data);
			in.close();
			
			json = ContentDecoder.parseJson(data);
		} catch (Exception e) {
			// 读取失败时返回 null
		}
  	
  	return json;
  }
  
  public String getTmpDir() {
		// For example, oId 12 and oRev 3 give "<root>/tmp/12-3"; getDownloadDir uses the same key
		// under "downloaded".
		return storage.getRootDir() + "/tmp/" + getBookKey();
	}
  
  public String getDownloadDir() {
  	return storage.getRootDir() + "/downloaded/" + getBookKey();
  }
  
  public String getBookKey() {
  	return oId + "-" + oRev;
  }
  
  public HostApp getHostApp() {
    return hostApp;
  }

  public Storage getStorage() {
    return storage;
  }

  public DllConfig getConfig() {
    // Not cached here; each call asks the host.
    return hostApp.getConfig();
  }

  public int getDllVersion() {
    // Returns -1 when dll.dll_ver is absent or holds a non-Integer, because the failed cast is
    // caught.
    int ver = -1;
    try {
      Object verObj = params.get("dll.dll_ver");
      ver = (null != verObj) ? (Integer) verObj : -1;
    } catch (Throwable tt) {
      // just ignore
    }
    return ver;
  }

  /**
   * The WkPage callbacks from here to the end, apart from releaseResources, are defaults. Void
   * ones do nothing, boolean ones return false, and object-returning ones return null; subclasses
   * override the ones they use.
   */
  @Override
  public void onTitleChanged2(CharSequence title, int color) {

  }

  @Override
  public CharSequence getTitle() {
    return null;
  }

  @Override
  public void onPause() {
    
  }

  @Override
  public void onPostResume() {
    
  }

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {

	}
	
	@Override
  public boolean onKeyShortcut(int keyCode, KeyEvent event) {
    
    return false;
  }
	
	@Override
	public void releaseResources() {
		// A static registry call with no page argument, so its scope is not limited to this page.
		com.common.res.ResourceRegistry.releaseAll();
	}

	@Override
	public void onLowMemory() {

	}

	@Override
	public void onUserLeave() {

	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onAttachedToWindow() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public Object onRetainState() {
		return null;
	}

	@Override
	public void onEnterAnimation() {

	}

	@Override
	public void onExitAnimation() {

	}

  @Override
  public Dialog createDialog(int id) {
    return null;
  }

  @Override
  public View createView(String name, Context context, AttributeSet attrs) {
    return null;
  }

  @Override
  public void onTitleChanged(Activity parent, CharSequence title) {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

  }

  @Override
  public void applyTheme(Resources.Theme newTheme, int resid, boolean first) {

  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {

  }

  @Override
  public void onCreateOptionsMenu(Menu menu) {

  }

  @Override
  public void onWindowAttributesChanged(WindowManager.LayoutParams params) {

  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {

  }

  @Override
  public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
    return false;
  }

  @Override
  public boolean onPreparePanel(int featureId, Menu menu) {
    return false;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    return false;
  }

  @Override
  public boolean onPanelOpened(int featureId, View view, Menu menu) {
    return false;
  }

  @Override
  public boolean drawBackground(Bitmap snapshot, Canvas canvas) {
    return false;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return false;
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    return false;
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event) {
    return false;
  }

  @Override
  public View findView(int id) {
    return null;
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onIntentChanged(Intent intent) {

  }

  @Override
  public void onRestoreState(Bundle state) {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return false;
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    return false;
  }

  @Override
  public boolean onCreateMenu(Menu menu) {
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  public void onRestart() {

  }

  @Override
  public void onPanelClosed(int featureId, Menu menu) {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return false;
  }

  @Override
  public boolean onGenericMotion(MotionEvent event) {
    return false;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return false;
  }

  @Override
  public boolean onHoverEvent(MotionEvent event) {
    return false;
  }

  /**
   * Reports false regardless of the activity's actual state.
   */
  @Override
  public boolean isFinishing() {
    return false;
  }

  @Override
  public boolean isBusy() {
    return false;
  }

}
