package com.welnelio.bookreader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 书中的一个章节
public class BookInfo {

	public String title;
	public String player;
	public String bookKey;
	public String contentUrl;
	public List<String> imageUrls = new ArrayList<String>();
	public JSONArray wtext;

	public BookInfo(JSONObject json) {
		title = json.optString("title");
		player = json.optString("player");
		bookKey = json.optString("key");
		contentUrl = json.optString("url");
		JSONArray images = json.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			imageUrls.add(images.optString(i));
		}
		wtext = json.optJSONArray("wtext");
		if (wtext == null)
			wtext = new JSONArray();
	}

	// 书的 JSON 中的章节列表
	static List<BookInfo> parseChapters(JSONObject bookRoot) {
		List<BookInfo> chapters = new ArrayList<BookInfo>();
		JSONArray array = (bookRoot == null) ? null : bookRoot.optJSONArray("chapters");
		for (int i = 0; array != null && i < array.length(); i++) {
			chapters.add(new BookInfo(array.optJSONObject(i)));
		}
		return chapters;
	}
}
