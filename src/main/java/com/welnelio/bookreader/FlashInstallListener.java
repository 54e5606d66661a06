package com.welnelio.bookreader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class FlashInstallListener implements DialogInterface.OnClickListener {

	final BasePage page;
	final Activity activity;

	FlashInstallListener(BasePage page, Activity activity) {
		this.page = page;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.adobe.flashplayer")));
	}
}
