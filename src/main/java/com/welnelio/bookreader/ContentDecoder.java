/*
 * Turns stored content bytes into a JSONObject. Content marked as format 1 is first RC4-decoded
 * with a key built from object id and revision. Every failure gives null instead of an exception.
 */
package com.welnelio.bookreader;

import org.json.JSONObject;

public class ContentDecoder {
    /**
     * Version 1 wraps "id-rev" in "_@1_" markers, so (1, 7, 3) gives "_@1_7-3_@1_". Any other
     * version gives "7-3".
     */
    public static String buildSegmentKey(int version, int oId, int oRev) {
        if (version == 1)
            return "_@1_" + oId + "-" + oRev + "_@1_";
        return oId + "-" + oRev;
    }

    public static JSONObject parseJson(byte[] content) {
        // Uses id 0 and revision 0, so encrypted content is decoded with the key "_@1_0-0_@1_".
        return parseJsonAt(content, 0, 0);
    }

    public static JSONObject parseJsonAt(byte[] content, int oId, int oRev) {
        try {
            JSONObject rc = null;
            // 以 'x' 开头的数据为加密格式，第二字节为格式版本
            if (content != null && content.length > 2 && content[0] == 'x') {
                // An 'x' marker with any version byte other than 1 leaves rc null. Content with no
                // marker is parsed as plain UTF-8 JSON.
                if (content[1] == 1) {
                    byte[] json = decodeRc4(1, content, 2,
                            buildSegmentKey(1, oId, oRev));

                    rc = new JSONObject(new String(json, "UTF-8"));
                }
            } else
                rc = new JSONObject(new String(content, "UTF-8"));
            return rc;
        } catch (Exception ignored) {
        }

        // Reached when decoding or parsing throws, for example on malformed JSON. Null content
        // also ends here, through the exception the String constructor throws.
        return null;
    }

	public static byte[] decodeRc4(int version, byte[] data, int offset,
								   String key) {
		// The version argument is not used. Decoding starts at offset, which skips the two marker
		// bytes.
		return Rc4Cipher.decrypt(data, offset, key);
	}
}
