package com.welnelio.cookiemanager.app;

import android.app.Activity;
import android.content.DialogInterface;

// 通知对话框的按钮：确认时打开通知，两者都关闭页面
class NotificationButtonListener implements DialogInterface.OnClickListener {
    final CookieManagerApp app;
    final Activity activity;
    final NotificationOffer offer;

    NotificationButtonListener(CookieManagerApp app, Activity activity, NotificationOffer offer) {
        this.app = app;
        this.activity = activity;
        this.offer = offer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (offer != null) {
            app.acceptOffer(offer);
        }
        dialog.dismiss();
        app.wallDialog = null;
        activity.finish();
    }
}
