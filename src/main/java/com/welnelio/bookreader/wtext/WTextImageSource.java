package com.welnelio.bookreader.wtext;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface WTextImageSource {
	int getWidth();

	int getHeight();

	Bitmap loadImage(WTextView view, Rect rect);
}
