package com.welnelio.bookreader.wtext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 章节的 wtext：文字、链接（有 url）、图片（type 为 image）依次排列
public class TextStream {

	final ImageProvider provider;
	final String[] texts;
	final String[] urls;
	final WTextImageSource[] images;

	public TextStream(JSONArray items, ImageProvider provider) throws JSONException {
		this.provider = provider;
		int n = items.length();
		texts = new String[n];
		urls = new String[n];
		images = new WTextImageSource[n];
		for (int i = 0; i < n; i++) {
			JSONObject item = items.getJSONObject(i);
			if ("image".equals(item.optString("type"))) {
				images[i] = provider.createImage(item);
			} else {
				if (item.has("url"))
					urls[i] = item.getString("url");
				texts[i] = item.optString("text", urls[i] == null ? "" : urls[i]);
			}
		}
	}

	public int size() {
		return texts.length;
	}
}
