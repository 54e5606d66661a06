package com.welnelio.bookreader.wtext;

import android.view.View;

public interface OnLinkClickListener {
	void onLinkClick(View view, String url);
}
