package com.welnelio.bookreader.wtext;

import org.json.JSONObject;

public interface ImageProvider {
	float scale(float value);

	WTextImageSource createImage(JSONObject json);

	WTextLayout getLayout();
}
