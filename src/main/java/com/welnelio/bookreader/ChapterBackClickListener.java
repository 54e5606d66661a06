package com.welnelio.bookreader;

import android.view.View;

class ChapterBackClickListener implements View.OnClickListener {

	final ChapterPage page;

	ChapterBackClickListener(ChapterPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.activity.finish();
	}
}
