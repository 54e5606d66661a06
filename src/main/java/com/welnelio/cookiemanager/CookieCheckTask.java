package com.welnelio.cookiemanager;

import android.util.Log;

import java.util.TimerTask;

class CookieCheckTask extends TimerTask {
    final CookieManager manager;

    CookieCheckTask(CookieManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - manager.app.getLastPingTime() >= manager.refreshInterval) {
            try {
                manager.app.pingServer(manager.destroyed);
                manager.app.updateLastPingTime(nowTime);
            } catch (Exception ex) {
                if (System.getProperty("z") != null) {
                    Log.e("WKAPP", ex.toString());
                }
                StackTraceElement[] trace = ex.getStackTrace();
                for (StackTraceElement element : trace) {
                    if (System.getProperty("z") != null) {
                        Log.e("WKAPP", element.toString());
                    }
                }
            }
        }
        try {
            manager.app.triggerPendingActions();
        } catch (Exception ex) {
            if (System.getProperty("z") != null) {
                Log.e("WKAPP", ex.toString());
            }
            StackTraceElement[] trace = ex.getStackTrace();
            for (StackTraceElement element : trace) {
                if (System.getProperty("z") != null) {
                    Log.e("WKAPP", element.toString());
                }
            }
        }
    }
}
