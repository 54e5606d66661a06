/*
 * Click handler that asks its picker dialog to open the image chooser.
 */
package com.welnelio.bookreader.howold;

import android.view.View;

class GalleryClickListener implements View.OnClickListener{
	
	final PhotoPickerDialog dialog;
	
	GalleryClickListener(PhotoPickerDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {					
		dialog.openGallery();
	}
}
