package com.welnelio.bookreader;

import android.view.View;

class ChapterIndexClickListener implements View.OnClickListener {

	final BookReader reader;
	final int index;

	ChapterIndexClickListener(BookReader reader, int index) {
		this.reader = reader;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		reader.openChapter(index);
	}
}
