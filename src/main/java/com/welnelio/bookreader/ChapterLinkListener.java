/*
 * Forwards every link tapped in the text view to ChapterPage.openLink, with the owning page and
 * the URL.
 */
package com.welnelio.bookreader;

import android.view.View;

import com.welnelio.bookreader.wtext.OnLinkClickListener;

class ChapterLinkListener implements OnLinkClickListener {

	final ChapterPage page;

	ChapterLinkListener(ChapterPage page) {
		this.page = page;
	}

	@Override
	public void onLinkClick(View view, String url) {
		ChapterPage.openLink(page,url);
	}
}
