/*
 * Click handler that asks its picker dialog to start camera capture.
 */
package com.welnelio.bookreader.howold;

import android.view.View;

class CameraClickListener implements View.OnClickListener{
	
	final PhotoPickerDialog dialog;
	
	CameraClickListener(PhotoPickerDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.openCamera();
		
	}
	
}
