/*
 * Image source built from a JSON object's wfile string via ChapterSpec. Width, height and file
 * name come from that spec, and loading is handed to the provider along with the view and the area
 * to redraw.
 */
package com.welnelio.bookreader.image;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.welnelio.bookreader.ChapterSpec;
import com.welnelio.bookreader.wtext.WTextImageSource;
import com.welnelio.bookreader.wtext.WTextView;

import org.json.JSONObject;

public class WTextImage implements WTextImageSource{

	private ChapterSpec spec;
	
	private WTextImageProvider provider;
	
	public WTextImage(JSONObject json, WTextImageProvider provider){
		spec = new ChapterSpec(json.optString("wfile"));
		this.provider = provider;
	}
	
	@Override
	public int getWidth() {
		return spec.width;
	}

	@Override
	public Bitmap loadImage(WTextView view, Rect rect) {
		return this.provider.loadBitmap(spec, view, rect);
		
	}

	@Override
	public int getHeight() {
		return spec.height;
	}
	
	public String getFileName(){
		return this.spec.getSource();
	}

}
