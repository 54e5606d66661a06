/*
 * Background body of the rewrite pipe: downloads the page, edits it line by line with the owner's
 * rules, and writes the result into the pipe.
 */
package com.welnelio.bookreader.howold;

import com.welnelio.bookreader.CacheUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.net.URL;
import java.util.List;

class RewriteTask implements Runnable {

	final PipedOutputStream output;
	final String url;
	final HowOldPageRewriter owner;
	
	RewriteTask(HowOldPageRewriter owner, String url, PipedOutputStream output){
		this.owner = owner;
		this.url = url;
		this.output = output;
	}
	
	@Override
	public void run() {
		InputStream in = null;
		try{
			in = new URL(url).openStream();
			byte[] line = null;
			while((line = owner.readLine(in)) != null){
				String l = new String(line, "utf-8");
				
				List<Replacement> list = owner.replacements;
				for(Replacement r: list){
					// replaceAll treats each pattern as a regular expression, and each rule sees
					// the text left by the rules before it.
					l = l.replaceAll(r.pattern, r.replace);
				}
				output.write(l.getBytes());
			}
			in.close();
			// Closing the write end tells the reading side that the page has ended.
			output.close();
			return;
		}catch (IOException e) {
			CacheUtils.closeQuietly(in);
			CacheUtils.closeQuietly(output);
		}
	}
	
}
