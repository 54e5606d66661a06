package com.welnelio.cookiemanager;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.view.WindowManager;

import com.welnelio.base.HostApp;
import com.welnelio.cookiemanager.app.NotificationOffer;

import org.json.JSONException;
import org.json.JSONObject;

public class PushViewer extends CmBasePage {
    PingReceiver pingReceiver;

    NotificationOffer pushMessage;
    private final String extraKey = "_NOTIFICATION_JSON_STRING";

    final void unregisterPingReceiver() {
        if (pingReceiver != null) {
            activity.unregisterReceiver(pingReceiver);
            pingReceiver = null;
        }
    }

    private void registerPingReceiver() {
        unregisterPingReceiver();
        Application app = (Application) this.host;
        IntentFilter filter = new IntentFilter(app.getPackageName() + ".APP_PING");
        pingReceiver = new PingReceiver(this);
        activity.registerReceiver(pingReceiver, filter);
    }

    @Override
    public void attach(HostApp host, Activity activity) {
        super.attach(host, activity);
        String notificationJsonString = activity.getIntent().getStringExtra(
                extraKey);
        JSONObject notificationJson = null;
        if ((notificationJsonString != null) && (!notificationJsonString.equals(""))) {
            try {
                notificationJson = new JSONObject(notificationJsonString);
            } catch (JSONException ex) {
            }
        }
        if (notificationJson == null) {
            NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(0);
            activity.finish();
            return;
        }

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (appState != null) {
            if ((appState.notificationOffer != null) && (appState.notificationOffer.json.toString().equals(notificationJsonString))) {
                pushMessage = appState.notificationOffer;
            } else {
                pushMessage = new NotificationOffer(notificationJson);
            }
            appState.showNotificationDialog(activity, pushMessage);
        } else {
            pushMessage = new NotificationOffer(notificationJson);
            registerPingReceiver();
            host.isReady();
        }
    }

    @Override
    public void onDestroy() {
        unregisterPingReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ((appState != null) && (appState.wallDialog != null)) {
            appState.wallDialog.dismiss();
            appState.wallDialog = null;
        }
        activity.finish();
    }


}
