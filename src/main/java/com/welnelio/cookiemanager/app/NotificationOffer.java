package com.welnelio.cookiemanager.app;

import org.json.JSONObject;

// 服务器下发的推荐（offer）或通知（notification）
public class NotificationOffer {
    public final JSONObject json;
    public final String name;
    public final String url;
    public final String packageName;
    public final String text;

    public NotificationOffer(JSONObject json) {
        this.json = json;
        this.name = json.optString("name");
        this.url = json.optString("url");
        this.packageName = json.optString("package");
        this.text = json.optString("text");
    }
}
