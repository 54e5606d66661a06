/*
 * Builds a new TextStream from the same JSON array and image provider on every call, and returns
 * null if construction throws. Errors are logged only when system property z is set.
 */
package com.welnelio.bookreader.image;

import android.util.Log;

import com.welnelio.bookreader.wtext.StreamProvider;
import com.welnelio.bookreader.wtext.TextStream;

import org.json.JSONArray;

public class TextStreamFactory implements StreamProvider{

	final WTextImageProvider provider;
	JSONArray data;
	
	public TextStreamFactory(JSONArray array, WTextImageProvider provider){
		this.provider = provider;
		this.data = array;
	}
	
	@Override
	public TextStream createStream() {
		try{
			return new TextStream(data, provider);
		}catch (Throwable e) {
			if(System.getProperty("z") != null){
				Log.e("ZTextStream", "new", e);
			}
		}
		
		return null;
	}

}
