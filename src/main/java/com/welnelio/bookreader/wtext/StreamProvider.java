package com.welnelio.bookreader.wtext;

public interface StreamProvider {
	TextStream createStream();
}
