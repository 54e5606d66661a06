package com.welnelio.cookiemanager;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final MiniViewer viewer;

    PositiveClickListener(MiniViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        viewer.appState.acceptOffer(viewer.appState.pendingOffer);
        dialog.dismiss();
        viewer.activity.finish();
    }
}
