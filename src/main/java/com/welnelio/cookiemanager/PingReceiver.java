package com.welnelio.cookiemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.welnelio.base.PageController;

public class PingReceiver extends BroadcastReceiver {
    final PushViewer viewer;

    public PingReceiver(PushViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only while appState is unset. After a success the receiver is unregistered.
        if (viewer.appState == null) {
            String msg = intent.getStringExtra("MSG");
            boolean success = intent.getBooleanExtra("SUCCESS", false);
            if (success) {
                viewer.unregisterPingReceiver();
                PageController controller = viewer.host.getPage();
                if (controller != null) {
                    // Assumes the host's page controller is a CookieManager.
                    CookieManager cm = (CookieManager) controller;
                    viewer.appState = cm.getAppState();
                }
                viewer.activity.runOnUiThread(new PingSuccessTask(this));
            } else {
                // Logs only when the system property "z" is set.
                if (System.getProperty("z") != null) {
                    Log.i("WKAPP", "Receive App Ping Broadcast: failed: " + msg);
                }
                viewer.activity.runOnUiThread(new PingFailureTask(this));
            }
        }
    }
}
