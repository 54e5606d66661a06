package com.welnelio.cookiemanager;

import android.app.Activity;

import com.welnelio.base.FileLogger;
import com.welnelio.base.Logger;

class ResultCallback implements Logger {
    final CookieManager manager;
    final FileLogger listener;
    final Activity activity;

    ResultCallback(CookieManager manager, FileLogger listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void log(String text) {
        if (manager.inDialog.get()) {
            listener.log(text);
        }
    }

    @Override
    public void flush() {
        if (manager.inDialog.get()) {
            if (manager.app.canShowWall()) {
                listener.flush();
            } else {
                listener.rotate();
                activity.runOnUiThread(new DeferredShowTask(this));
            }
        }
    }
}
