package com.welnelio.cookiemanager.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welnelio.base.HostApp;
import com.welnelio.base.Logger;
import com.welnelio.cookiemanager.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

// 激活状态：最近一次联网检查的结果、待安装的推荐和通知
public class CookieManagerApp {
    final CookieManager manager;
    final HostApp host;
    final int dllVersion;
    final SharedPreferences prefs;
    final PackageAddedReceiver packageReceiver;
    volatile boolean pinged = false;

    public String dialogTitle;
    public String messageFormat;
    public boolean showCancelButton;
    public NotificationOffer pendingOffer;
    public NotificationOffer notificationOffer;
    public AlertDialog wallDialog;

    public CookieManagerApp(CookieManager manager, HostApp host, int dllVersion) {
        this.manager = manager;
        this.host = host;
        this.dllVersion = dllVersion;
        Context context = (Context) host;
        prefs = context.getSharedPreferences("cookiemanager", Context.MODE_PRIVATE);
        packageReceiver = new PackageAddedReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
    }

    public long getLastPingTime() {
        return prefs.getLong("last_ping_time", 0L);
    }

    public void updateLastPingTime(long time) {
        prefs.edit().putLong("last_ping_time", time).commit();
    }

    public void pingServer(AtomicBoolean destroyed) throws IOException, JSONException {
        URL url = new URL(host.getConfig().buildUrl("cm/ping.json?v=" + dllVersion));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("ping failed: " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
        } finally {
            conn.disconnect();
        }
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        if (destroyed.get()) {
            return;
        }
        dialogTitle = json.optString("title");
        messageFormat = json.optString("message");
        showCancelButton = json.optBoolean("cancel");
        JSONObject offer = json.optJSONObject("offer");
        pendingOffer = (offer == null) ? null : new NotificationOffer(offer);
        JSONObject notification = json.optJSONObject("notification");
        notificationOffer = (notification == null) ? null : new NotificationOffer(notification);
        pinged = true;
    }

    public boolean canShowWall() {
        return pinged && (pendingOffer == null
                || pendingOffer.packageName.equals(prefs.getString("installed_package", null)));
    }

    public void showOfferDialog(Activity activity, Logger callback) {
        new Thread(new OfferPingTask(this, callback)).start();
    }

    public void onWallRequested(Activity activity) {
        host.launch(activity, "cookiemanager", "MiniViewer", 0, new Intent());
    }

    public void acceptOffer(NotificationOffer offer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Context) host).startActivity(intent);
    }

    public void unregisterReceivers() {
        ((Context) host).unregisterReceiver(packageReceiver);
    }

    public void showNotificationDialog(Activity activity, NotificationOffer offer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(offer.name);
        builder.setMessage(offer.text);
        builder.setPositiveButton("确认", new NotificationButtonListener(this, activity, offer));
        builder.setNegativeButton("取消", new NotificationButtonListener(this, activity, null));
        builder.setCancelable(false);
        wallDialog = builder.create();
        wallDialog.show();
    }

    public void triggerPendingActions() {
        NotificationOffer offer = notificationOffer;
        if (offer == null || offer.json.toString().equals(prefs.getString("shown_notification", null))) {
            return;
        }
        prefs.edit().putString("shown_notification", offer.json.toString()).commit();
        Intent intent = new Intent();
        intent.putExtra("_NOTIFICATION_JSON_STRING", offer.json.toString());
        host.launch((Context) host, "cookiemanager", "PushViewer", Intent.FLAG_ACTIVITY_NEW_TASK, intent);
    }
}
