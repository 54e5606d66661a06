package com.welnelio.cookiemanager.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 推荐的应用安装后即激活
class PackageAddedReceiver extends BroadcastReceiver {
    final CookieManagerApp app;

    PackageAddedReceiver(CookieManagerApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        NotificationOffer offer = app.pendingOffer;
        if (offer != null && offer.packageName.equals(packageName)) {
            app.prefs.edit().putString("installed_package", packageName).commit();
        }
    }
}
