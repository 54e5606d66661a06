package com.welnelio.bookreader;

import android.content.Context;
import android.widget.ImageView;

public class ScaleView extends ImageView {

	private OnImageClickListener listener;

	public ScaleView(Context context) {
		super(context);
	}

	public void setOnImageClickListener(OnImageClickListener listener) {
		this.listener = listener;
		setClickable(true);
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (listener != null)
			listener.onImageClick(this);
		return true;
	}
}
