/*
 * Keeps the activity, its Resources, a ReaderMarker source and a ZipFile opened from the given
 * path, for loading resources from an archive.
 */
package com.welnelio.bookreader;

import android.app.Activity;
import android.content.res.Resources;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ZipResourceLoader {
	private Activity activity;
	ZipFile zipFile = null;
	private ReaderMarker resourceSource;
	private Resources resources;

	public ZipResourceLoader(Activity activity, String resourceFileName,
							 ReaderMarker source) {
		this.activity = activity;
		try {
			// A null file name, or an IOException while opening, leaves zipFile null. Construction
			// never fails because of the archive.
			if (null != resourceFileName)
				zipFile = new ZipFile(resourceFileName);
		} catch (IOException ignored) {
		}
		this.resourceSource = source;
		this.resources = this.activity.getResources();
	}
}
