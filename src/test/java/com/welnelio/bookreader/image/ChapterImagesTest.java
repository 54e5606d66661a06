package com.welnelio.bookreader.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.welnelio.bookreader.BasePage;
import com.welnelio.bookreader.ChapterPageTest;
import com.welnelio.bookreader.ChapterSpec;
import com.welnelio.bookreader.wtext.WTextView;
import com.welnelio.example.ExampleHost;
import com.welnelio.example.TestServer;
import com.welnelio.stream.Chain;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterImagesTest {

	/**
	 * NAME is SPEC with ':' turned into '-' plus ".0". It is the file name used in the cache, tmp
	 * and download folders.
	 */
	static final String SPEC = "1:pic1:1:99:png:40:30";
	static final String NAME = "1-pic1-1-99-png-40-30.0";
	ExampleHost host = (ExampleHost) RuntimeEnvironment.getApplication();
	HttpServer server;
	BasePage page;
	Chain chain;

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	void open(boolean offline) throws Exception {
		page = (BasePage) ChapterPageTest.open(host, 0, offline).page;
		chain = host.getController();
	}

	/**
	 * Arrays.copyOf truncates the asset to size or pads it with zeros, so a size that differs from
	 * the asset's 99 bytes makes a file of the wrong length.
	 */
	File write(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(Arrays.copyOf(host.getAssets().open("data/1-1/" + NAME).readAllBytes(), size));
		out.close();
		return file;
	}

	Object load(BitmapCache cache, int size) {
		return cache.loadBitmap(page, chain, 0, SPEC, size, 40, 30, new ViewInvalidateCallback(new String[] {}, null, null));
	}

	@Test
	public void downloadsOnTheHostChainThenServesFromMemoryAndDisk() throws Exception {
		byte[] png = host.getAssets().open("data/1-1/" + NAME).readAllBytes();
		server = TestServer.serve("/p1/pic1.1.99.png", png);
		open(false);
		Rect[] invalidated = new Rect[1];
		WTextView view = new WTextView(host) {
			@Override
			public void invalidate(Rect dirty) {
				invalidated[0] = dirty;
			}
		};
		WTextImageProvider provider = new WTextImageProvider(page, host, 0, 320, 480);
		Rect rect = new Rect(0, 0, 40, 30);
		// The first call gives null and starts the download. Once it lands, the view is
		// invalidated with this same rect, and the next call hits memory.
		assertNull(provider.loadBitmap(new ChapterSpec(SPEC), view, rect));
		TestServer.waitFor(() -> invalidated[0] != null);
		assertSame(rect, invalidated[0]);
		assertNotNull(provider.loadBitmap(new ChapterSpec(SPEC), view, rect));
		// With the server stopped, every later load must come from memory or disk.
		server.stop(0);

		File cached = new File(host.getRootDir(), "cache/wpic/" + NAME);
		assertEquals(99, cached.length());
		BitmapCache disk = new BitmapCache(1 << 20, cached.getParentFile(), 10, 1, TimeUnit.DAYS);
		assertNotNull(load(disk, 99));
		// A new cache has an empty memory, so the load has to read the disk file.
		disk = new BitmapCache(1 << 20, cached.getParentFile(), 10, 1, TimeUnit.DAYS);
		// A file two days old, given a 1 DAYS limit, fails to load and is deleted.
		cached.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
		assertNull(load(disk, 99));
		assertFalse(cached.exists());
		write(cached, 99);
		// A 98-byte request against a 99-byte file also fails and deletes the file.
		assertNull(load(disk, 98));
		assertFalse(cached.exists());
	}

	@Test
	public void readsFromTheAssetsWhenStorageIsReadyAndOfflineFromTheDownloads() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open(false);
		BitmapCache cache = new BitmapCache(1 << 20, new File(host.getRootDir(), "c"), 10, 1, TimeUnit.DAYS);
		// The asset is 99 bytes, so 98 fails, and nothing is left behind in the tmp folder.
		assertNull(load(cache, 98));
		assertFalse(new File(page.getTmpDir(), NAME).exists());
		assertNotNull(load(cache, 99));

		// With storage removed and the page offline, only the download folder can serve the image.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		open(true);
		cache = new BitmapCache(1 << 20, new File(host.getRootDir(), "c"), 10, 1, TimeUnit.DAYS);
		assertNull(load(cache, 99));
		write(new File(page.getDownloadDir(), NAME), 99);
		assertNotNull(load(cache, 99));
	}

	@Test
	public void trimDeletesTheOldestDownToNineTenths() throws Exception {
		File dir = new File(host.getRootDir(), "trim");
		// Fifteen 1-byte files, 0.0 oldest. Afterwards 0.0 to 5.0 are gone, and 6.0 to 14.0 plus
		// keep.tmp remain: ten entries.
		for (int i = 0; i < 15; i++)
			write(new File(dir, i + ".0"), 1).setLastModified(1000000L * (i + 1));
		write(new File(dir, "keep.tmp"), 1);
		new BitmapCache(1 << 20, dir, 10, 1, TimeUnit.DAYS).trimDiskCache();
		assertEquals(10, dir.list().length);
		assertFalse(new File(dir, "5.0").exists());
		assertTrue(new File(dir, "6.0").exists());
	}
}
