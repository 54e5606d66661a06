package com.welnelio.cookiemanager;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final MiniViewer viewer;

    NegativeClickListener(MiniViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        viewer.activity.finish();
    }
}
