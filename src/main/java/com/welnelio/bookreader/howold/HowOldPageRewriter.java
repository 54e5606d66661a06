/*
 * Serves four fixed page addresses through a pipe. interceptRequest connects a PipedOutputStream
 * to a PipedInputStream, starts a RewriteTask thread on the writing end and returns the reading
 * end in a WebResourceResponse. That task reads the page through readLine and applies the shared
 * replacement list to each line before writing it on. One lazily created instance holds the list.
 */
package com.welnelio.bookreader.howold;

import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HowOldPageRewriter {
	
	private static HowOldPageRewriter instance;
	
	/**
	 * Copy-on-write, so a RewriteTask can iterate it while rules are added elsewhere. Rules run in
	 * list order, each on the previous one's output.
	 */
	List<Replacement> replacements = new CopyOnWriteArrayList<Replacement>();
	
	public static HowOldPageRewriter getInstance(){
		if(instance == null){
			instance = new HowOldPageRewriter();
		}
		return instance;
	}
	
	public static boolean isHowOldUrl(String url){
		url = url.trim();
		if(url.equals("http://www.how-old.net") ||
			url.equals("http://how-old.net") ||
			url.equals("http://www.how-old.net/") ||
			url.equals("http://how-old.net/")
		)return true;
		return false;
	}
	
	
	public HowOldPageRewriter(){
		// Seeds twelve rules: labels get replacement text, some sentences map to empty strings,
		// and several tags are rewritten with display:none. A JSONException keeps only the rules
		// added before it.
		try{
			JSONObject o = new JSONObject();
			o.put("pattern", "Use This Photo");
			o.put("replace", "使用该照片");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "Try Another Photo");
			o.put("replace", "试试其它照片");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "Use your own photo");
			o.put("replace", "使用你自己的照片");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "P.S. We don't keep the photo");
			o.put("replace", "");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "<div id=\"header\" class=\"row center-block\">");
			o.put("replace", "<div id=\"header\" style=\"display:none\">");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "<div class=\"input-group\" style=\"background-color: white\">");
			o.put("replace", "<div class=\"input-group\" style=\"display: none\">");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "<a id=\"dontWorryId\" class=\"bodyfont center-block link\" style=\"text-align: center; padding-bottom: 20px;\" href=\"http://aka.ms/facedemo\" target=\"_blank\">");
			o.put("replace", "<a id=\"dontWorryId\" style=\"display: none\">");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "<div id=\"socialDiv\">");
			o.put("replace", "<div id=\"socialDiv\" style=\"display: none\">");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "<div id=\"footerId\" >");
			o.put("replace", "<div id=\"footerId\" style=\"display: none\">");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "<img id=\"microsoftIcon\" src=\"/Images/microsoft-rev-01.png\" class=\"center-block\"/>");
			o.put("replace", "<img id=\"microsoftIcon\" style=\"display: none\">");
			replacements.add(new Replacement(o));
			
			
			o = new JSONObject();
			o.put("pattern", "Sorry if we didn’t quite get the age and gender right –");
			o.put("replace", "");
			replacements.add(new Replacement(o));
			
			o = new JSONObject();
			o.put("pattern", "we are still improving this feature");
			o.put("replace", "");
			replacements.add(new Replacement(o));
		}catch (JSONException e) {
		}
	}
	
	
	// Reads a single '\n'-terminated line of at most 4096 bytes, or the stream's last unterminated one;
	// returns null at end of stream, on error or overflow.
	public byte[] readLine(InputStream in){
		int pos = 0;
		byte[] buf = new byte[4096];
		// Reads one byte at a time so nothing past the newline is consumed: "ab\ncd" gives "ab\n",
		// then "cd", then null.
		while(pos < buf.length){
			try{
				if(in.read(buf, pos, 1) < 0) return (pos == 0) ? null : Arrays.copyOf(buf, pos);
			}catch (IOException e) {
				return null;
			}
			if(buf[pos] == '\n') break;
			pos++;
		}
		// No newline within 4096 bytes yields null, which also ends the caller's read loop.
		if(pos == buf.length) return null;
		// pos still indexes the newline, so the newline stays in the returned line.
		byte[] line = new byte[pos + 1];
		System.arraycopy(buf, 0, line, 0, pos+1);
		return line;
	}
	
	
	public WebResourceResponse interceptRequest(String urlString){
		// Other hosts get a text/html response with no data stream.
		if(urlString.contains("how-old.net") == false)return new WebResourceResponse("text/html", "utf-8", null);
		String url = urlString.trim();
		if(url.equals("http://www.how-old.net") ||
			url.equals("http://how-old.net") ||
			url.equals("http://www.how-old.net/") ||
			url.equals("http://how-old.net/")
		){	
			try{
			
				// The response reads while the task thread writes, so this returns before the
				// download finishes.
				PipedOutputStream pos = new PipedOutputStream();
				PipedInputStream pis = new PipedInputStream(pos);
				
				new Thread(new RewriteTask(this, url, pos)).start();
				
				return new WebResourceResponse("text/html", "utf-8", pis);
			}catch (IOException e) {
			}
			
		}
		
		// Reached for other pages on this host, or when the pipe cannot be created.
		return null;
	}
}
