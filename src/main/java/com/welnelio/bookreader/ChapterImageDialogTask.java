/*
 * Runs on the UI thread and opens a full-screen ImageSet dialog of the reader's chapter images. If
 * the list is null or empty, no dialog is shown.
 */
package com.welnelio.bookreader;

import java.util.List;

class ChapterImageDialogTask implements Runnable {

	final ChapterLoadTask parent;

	ChapterImageDialogTask(ChapterLoadTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		List<String> list = parent.reader.getChapterImages();
		if(list!=null&&list.size()>0){
			ImageSet dlg = new ImageSet(parent.reader.activity, android.R.style.Theme, parent.reader,
					list);
			dlg.show();
		}
	}
}
