package com.welnelio.bookreader.wtext;

import android.graphics.Rect;

// 图片排版的最大区域：按比例缩放后放入其中，保持宽高比
public class WTextLayout {

	final int maxWidth;
	final int maxHeight;

	public WTextLayout(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	Rect fit(WTextImageSource image, ImageProvider provider) {
		float w = provider.scale(image.getWidth());
		float h = provider.scale(image.getHeight());
		float ratio = Math.min(1f, Math.min(maxWidth / w, maxHeight / h));
		return new Rect(0, 0, Math.round(w * ratio), Math.round(h * ratio));
	}
}
