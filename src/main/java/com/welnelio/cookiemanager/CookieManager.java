package com.welnelio.cookiemanager;

import android.app.Activity;
import android.util.Log;

import com.welnelio.base.FileLogger;
import com.welnelio.base.HostApp;
import com.welnelio.base.KeyValueStore;
import com.welnelio.base.PageController;
import com.welnelio.base.Storage;
import com.welnelio.cookiemanager.app.CookieManagerApp;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class CookieManager implements PageController, KeyValueStore {
    protected HostApp host;
    protected Storage storage;
    protected CookieManagerApp app;
    AtomicBoolean destroyed;
    AtomicLong lastOpenTime;
    AtomicLong lastCloseTime;
    AtomicBoolean inDialog;
    AtomicBoolean inBackground;
    AtomicBoolean paused;
    protected HashMap store;
    Timer timer;
    private long checkPeriod;
    long refreshInterval;
    int dllVersion;

    public CookieManager() {
        destroyed = new AtomicBoolean(false);
        lastOpenTime = new AtomicLong(0L);
        lastCloseTime = new AtomicLong(0L);
        inDialog = new AtomicBoolean(false);
        inBackground = new AtomicBoolean(false);
        paused = new AtomicBoolean(false);
        store = new HashMap();
        timer = new Timer();
        checkPeriod = 1800000L;
        refreshInterval = 86340000L;
    }

    @Override
    public void put(String key, Object val) {
        store.put(key, val);
    }

    @Override
    public Object get2(String key) {
        return store.get(key);
    }

    @Override
    public int getState() {
        Object temp;
        try {
            temp = store.get("dll.dll_ver");
            if (temp != null)
                return (Integer) temp;
            return host.getJson().optInt("cm_ver", -1);
        } catch (Throwable ex) {
            return -1;
        }
    }

    @Override
    public void stop() {
        if (inDialog.get()) {
            lastCloseTime.set(System.currentTimeMillis());
            inDialog.set(false);
        }
    }

    public void endPause() {
        if (paused.get()) {
            lastCloseTime.set(System.currentTimeMillis());
            paused.set(false);
        }
    }

    public void resetState() {
        stop();
        endPause();
        clearSession();
    }

    public void clearSession() {
    }

    @Override
    public boolean isActive() {
        long lastBegin = lastOpenTime.get();
        long lastEnd = lastCloseTime.get();
        long nowTime = System.currentTimeMillis();
        boolean isHalfActive = inDialog.get() || inBackground.get() || paused.get();

        // false while a session begun within the last 8 hours is open, or within 10 s after one ended
        return !((isHalfActive || nowTime - lastEnd <= 10000L) && lastBegin != 0L
                && (!isHalfActive || nowTime - lastBegin <= 28800000L));
    }

    @Override
    public void attach(HostApp host) {
        storage = (Storage) (this.host = host);
        this.dllVersion = getState();
        if (System.getProperty("z") != null) {
            Log.i("WKAPP", "CookieManager.onCreate(), dll_ver: " + this.getState());
        }
        app = new CookieManagerApp(this, this.host, this.dllVersion);
        timer.scheduleAtFixedRate(new CookieCheckTask(this), 45000L, checkPeriod);
    }

    @Override
    public void reset() {
        destroyed.set(true);
        timer.cancel();
        resetState();
        app.unregisterReceivers();
    }

    @Override
    public boolean isRunning() {
        return app.canShowWall();
    }

    @Override
    public void start(Activity activity, final FileLogger listener) {
        lastOpenTime.set(System.currentTimeMillis());
        inDialog.set(true);
        if (isRunning()) {
            listener.flush();
        } else {
            app.showOfferDialog(activity, new ResultCallback(this, listener, activity));
        }
    }

    public CookieManagerApp getAppState() {
        return app;
    }
}
