/*
 * Relays a cancelled picker dialog to the supplied callback as a null value.
 */
package com.welnelio.bookreader.howold;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

class PickerCancelListener implements DialogInterface.OnCancelListener{
	final PhotoPickerDialog dialog;
	final ValueCallback cancelCallback;
	
	PickerCancelListener(PhotoPickerDialog dialog, ValueCallback cancelCallback){
		this.dialog = dialog;
		this.cancelCallback = cancelCallback;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		cancelCallback.onReceiveValue(null);
	}					
}
