package com.welnelio.cookiemanager.app;

import com.welnelio.base.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

class OfferPingTask implements Runnable {
    final CookieManagerApp app;
    final Logger callback;

    OfferPingTask(CookieManagerApp app, Logger callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            app.pingServer(new AtomicBoolean(false));
        } catch (Exception ex) {
            callback.log(ex.toString());
            return;
        }
        callback.flush();
    }
}
