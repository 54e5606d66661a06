/*
 * Holds runtime configuration read from the "init" object of a JSON document: modules keyed by
 * dll_id, opus types and partitions keyed by integer, and a list of base URLs. parse builds every
 * structure in one pass and swallows any failure, so it can return a partly filled instance;
 * isIncomplete tells callers whether the dll and partition maps were filled. resolveFilePath turns
 * a colon-separated spec into a partition-relative file path, buildUrl joins a path to a randomly
 * picked base URL, and resolveUrl chains the two.
 */
package com.welnelio.base;

import android.util.Log;
import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DllConfig {
	
  /**
   * The whole source document, including any update_time that parse added.
   */
  private JSONObject json = null;
  private Map dlls = null;
  private Map partitions = null;
  private Map opusTypes = null;
  /**
   * Base URLs; stays null when parsing fails before "wk.urls" is reached.
   */
  private String[] urls = null;
  private long dbUpdateTime = 0;
  /**
   * Epoch milliseconds that isExpired compares against the clock.
   */
  private long updateTime = 0;
  
	private Random random = new Random();
	
  public DllConfig(JSONObject json,
            Map dlls,
            Map opusTypes,
            Map partitions,
            String[] urls,
            long dbUpdateTime,
            long updateTime) {
    this.json = json;
    this.dlls = dlls;
    this.opusTypes = opusTypes;
    this.partitions = partitions;
    this.urls = urls;
    this.dbUpdateTime = dbUpdateTime;
    this.updateTime = updateTime;
  }

  /**
   * Leaves every field null, so isIncomplete reports true.
   */
  public DllConfig() {
  }

  public static DllConfig parse(JSONObject json) {
    Map dlls = new HashMap();
    Map opusTypes = new HashMap();
    Map partitions = new HashMap();
    String[] urls = null;
    
    long dbUpdateTime  = 0L;
    long updateTime  = 0L;

    // Any failure below ends parsing at that point, such as a missing "init" object or a
    // non-numeric map key. Maps filled before the failure are kept, later ones stay empty, and
    // urls stays null.
    try {
      JSONObject info = json.getJSONObject("init");
      
      try {
      	// A missing db_update_time leaves it at 0.
      	dbUpdateTime  = info.getLong("db_update_time");
      } catch (JSONException ex) {
      	// ignore
      }
      
      try {
      	updateTime = info.getLong("update_time");
      } catch (JSONException ex) {
      	// 缺少时记录当前时间
      	updateTime = System.currentTimeMillis();
      	// Writing the stamp back into info also changes the json held by the returned config, so
      	// getJson carries it.
      	info.put("update_time", updateTime);
      }
      
			Log.i("WKAPP", info.toString());

      JSONArray array = info.getJSONArray("wk.dlls");
      for (int i = 0; i < array.length(); ++i) {
        JSONObject item = array.getJSONObject(i);
        // If a dll_id repeats, only the last entry is kept.
        dlls.put(item.getString("dll_id"), new DllInfo(item
            .getString("dll_id"), item.getInt("dll_ver"), item
            .getString("dll_name"), item.getString("dll_url"), item
            .getInt("dll_bytes"), item.getString("dll_sha"), item
            .getInt("dll_min_wkframework_ver")));
      }

      JSONObject types = info.getJSONObject("wk.opusTypes");
      Iterator typeKeys = types.keys();
      while (typeKeys.hasNext()) {
        String key = (String) typeKeys.next();
        array = types.getJSONArray(key);
        // Only the first two strings are used; an array with fewer than two entries throws and
        // ends parsing.
        Pair superSub = new Pair(array.getString(0), array
            .getString(1));
        // Keys are stored as Integer so that int lookups autobox to matching keys.
        opusTypes.put(Integer.parseInt(key), superSub);
      }

      JSONObject parts = info.getJSONObject("wk.partitions");
      Iterator partKeys = parts.keys();
      while (partKeys.hasNext()) {
        String key = (String) partKeys.next();
        String dir = parts.getString(key);
        partitions.put(Integer.parseInt(key), dir);
      }

      array = info.getJSONArray("wk.urls");
      int n = array.length();
      urls = new String[n];
      for (int i = 0; i < n; ++i) {
        urls[i] = array.getString(i);
      }

      
    } catch (Exception e) {
    	// The error and its stack are logged only when system property z is set.
    	if (System.getProperty("z") != null) Log.e("WKAPP", e.toString());
      for (StackTraceElement it : e.getStackTrace()) {
      	if (System.getProperty("z") != null) Log.e("WKAPP", it.toString());
      }
    }

    return (new DllConfig(json, dlls, opusTypes, partitions, urls, dbUpdateTime, updateTime));
  }

  /**
   * Returns an empty string when urls is null or empty, and buildUrl then produces just "/" plus
   * the file name.
   */
  private String randomUrl() {
    if (urls == null) {
      return "";
    }
    int length = urls.length;
    return ((length <= 0) ? "" : urls[random.nextInt(length)]);
  }

  public DllInfo getDll(String dllId) {
    return (DllInfo)dlls.get(dllId);
  }

  public String getPartition(int partitionId) {
    // The int autoboxes to match the Integer keys from parse; an unknown id gives null.
    return ((String)partitions.get(partitionId));
  }

  public JSONObject getJson() {
    return json;
  }

  /**
   * Both values are milliseconds. For example, updateTime 1000 with the clock at 5000 counts as
   * expired only for thresholds below 4000.
   */
  public boolean isExpired(long timeThreshold) {
    return ((System.currentTimeMillis() - updateTime) > timeThreshold);
  }

  /**
   * Trims one trailing slash from the base and one leading slash from the file name, so a single
   * slash on each side collapses to one. Base "root/" with "/a.data" gives "root/a.data".
   */
  public String buildUrl(String fileName) {
    String url = randomUrl();
    int n = url.length();
    if (url.endsWith("/")) {
      url = url.substring(0, --n);
    }
    
    url = url + "/" +
    				(fileName.startsWith("/") ? 
    						fileName.substring(1, fileName.length()) : fileName);
    return url;
  }

  /**
   * Returns null when the spec cannot be resolved; otherwise the path is appended to a random base
   * URL.
   */
  public String resolveUrl(String spec) {
    String path = resolveFilePath(spec);
    return (path == null) ? null : buildUrl(path);
  }

  /**
   * True when json is null or when either the dll map or the partition map is null or empty.
   */
  public boolean isIncomplete() {
    return ((null == json) || (null == dlls) || (dlls.isEmpty())
        || (null == partitions) || partitions.isEmpty());
  }

  /**
   * Splits on each colon; Pattern.split drops trailing empty fields, so "3:a:1:2:" yields four
   * parts.
   */
  private static final Pattern SEPARATOR_PATTERN = Pattern.compile("[:]");

  /**
   * 从path中抽取分区编号，解析成实际存放的文件
   * 
   * @param path 分区:名称:版本:大小[:类型]
   * @return 分区目录/名称.版本.大小.类型，无法解析时为 null
   */
  public String resolveFilePath(String path) {
    if (path==null || path.equals("")) return null;
	  String parts[] = SEPARATOR_PATTERN.split(path);
    // Example: "3:book:2:1024" with partition 3 mapped to "p3" gives "p3/book.2.1024.data", and a
    // fifth field "png" replaces data. Fewer than four fields, or an unmapped or negative
    // partition, give null. Non-numeric number fields throw NumberFormatException.
    if (parts.length >= 4) {
    	int pt = Integer.parseInt(parts[0]);
    	String dir = getPartition(pt);
    	String name = parts[1];
    	int ver = Integer.parseInt(parts[2]);
    	int size = Integer.parseInt(parts[3]);
    	String type = (parts.length >= 5) ? parts[4] : "data";
    	if (pt >= 0 && name != null && dir != null) {
    		return dir + "/" + name + "." + ver + "." + size + "." + type;
    	}
    }
    	
    return  null;
  }
  
}
