package com.common;

import android.app.Activity;

// Stand-in for the host's common library (com.common): the reader only constructs it.
public class ActivityHelper {

	public ActivityHelper(Activity activity) {
	}
}
