/*
 * One text rule read from JSON; optString gives an empty string for a missing key.
 */
package com.welnelio.bookreader.howold;

import org.json.JSONObject;

public class Replacement {
	String pattern;
	String replace;
	
	Replacement(JSONObject json){
		this.pattern = json.optString("pattern");
		this.replace = json.optString("replace");
	}
	
}
