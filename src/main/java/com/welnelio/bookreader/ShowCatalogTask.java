/*
 * After loading, a book with one chapter opens directly: as a local book, as an image set, or
 * through openChapter. Any other book swaps the cover tab for the index tab and marks the tabs
 * ready.
 */
package com.welnelio.bookreader;

import java.util.List;

class ShowCatalogTask implements Runnable {

	final ReaderClickListener parent;

	ShowCatalogTask(ReaderClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {

		if (parent.reader.chapters.size() == 1) {
			//只有一个章节时直接打开
			if (parent.reader.hasLocalChapter(0)) {
				parent.reader.openBook(parent.reader.chapters.get(0));
			} else {
				// With no local copy, a non-empty image list is shown as an ImageSet dialog.
				// Otherwise chapter 0 is opened through the normal chapter path.
				List<String> list = parent.reader.getChapterImages();
				if (list != null && list.size() != 0) {
					ImageSet dlg = new ImageSet(parent.reader.activity, android.R.style.Theme, parent.reader,
							list);
					dlg.show();
				} else
					parent.reader.openChapter(0);
			}
		} else {
			// Hides the cover and shows the index, looking each tab up by the view id that TabBody
			// gives it.
			parent.reader.tabs.id(TabBody.TAB_BODY_COVER.getTabId()).gone();
			parent.reader.tabs.id(TabBody.TAB_BODY_INDEX.getTabId()).visible();
			parent.reader.tabsReady = true;
		}
	}
}
