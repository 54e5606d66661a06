package com.welnelio.bookreader.wtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

// 显示章节的 wtext：文字、链接、图片自上而下排列，点击链接时通知监听器
public class WTextView extends View {

	TextStream stream;
	OnLinkClickListener linkListener;
	final TextPaint textPaint;
	final TextPaint linkPaint;
	StaticLayout[] layouts;
	Rect[] boxes;

	public WTextView(Context context) {
		super(context);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().density);
		textPaint.setColor(Color.BLACK);
		linkPaint = new TextPaint(textPaint);
		linkPaint.setColor(Color.BLUE);
		linkPaint.setUnderlineText(true);
	}

	public void setStream(StreamProvider provider, OnLinkClickListener listener) {
		stream = provider.createStream();
		linkListener = listener;
		requestLayout();
		invalidate();
	}

	void layoutItems(int width) {
		int n = (stream == null) ? 0 : stream.size();
		layouts = new StaticLayout[n];
		boxes = new Rect[n];
		int y = 0;
		for (int i = 0; i < n; i++) {
			if (stream.images[i] != null) {
				boxes[i] = stream.provider.getLayout().fit(stream.images[i], stream.provider);
				boxes[i].offset(0, y);
			} else {
				layouts[i] = new StaticLayout(stream.texts[i], (stream.urls[i] == null) ? textPaint : linkPaint,
						width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
				boxes[i] = new Rect(0, y, width, y + layouts[i].getHeight());
			}
			y = boxes[i].bottom;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		layoutItems(width);
		int height = (boxes.length == 0) ? 0 : boxes[boxes.length - 1].bottom;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (layouts == null)
			return;
		for (int i = 0; i < layouts.length; i++) {
			if (layouts[i] != null) {
				canvas.save();
				canvas.translate(boxes[i].left, boxes[i].top);
				layouts[i].draw(canvas);
				canvas.restore();
			} else {
				Bitmap bmp = stream.images[i].loadImage(this, boxes[i]);
				if (bmp != null)
					canvas.drawBitmap(bmp, null, boxes[i], null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && linkListener != null && boxes != null) {
			for (int i = 0; i < boxes.length; i++) {
				if (stream.urls[i] != null && boxes[i].contains((int) event.getX(), (int) event.getY())) {
					linkListener.onLinkClick(this, stream.urls[i]);
				}
			}
		}
		return true;
	}
}
