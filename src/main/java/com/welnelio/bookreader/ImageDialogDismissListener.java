/*
 * Dismisses its ImageDialog when the dialog's image is clicked.
 */
package com.welnelio.bookreader;

import android.view.View;

class ImageDialogDismissListener implements OnImageClickListener {

	final ImageDialog dialog;

	ImageDialogDismissListener(ImageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onImageClick(View view) {
		dialog.dismiss();
	}
}
