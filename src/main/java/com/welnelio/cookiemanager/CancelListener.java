package com.welnelio.cookiemanager;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final MiniViewer viewer;

    CancelListener(MiniViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        viewer.activity.finish();
    }
}
