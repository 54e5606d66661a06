/*
 * Listener for clicks on an image view, used by ImageDialog to close itself.
 */
package com.welnelio.bookreader;

import android.view.View;

public interface OnImageClickListener {
	void onImageClick(View v);
}
