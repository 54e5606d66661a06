package com.welnelio.bookreader;

import android.view.View;

class ImageSetClickListener implements OnImageClickListener {

	final ImageSet set;
	final String name;

	ImageSetClickListener(ImageSet set, String name) {
		this.set = set;
		this.name = name;
	}

	@Override
	public void onImageClick(View v) {
		new ImageDialog(set.activity, set.theme, set.page.getImage(name)).show();
	}
}
