/*
 * Parses a colon-separated spec string into partition, name, version, size, and optional type,
 * width and height. The raw string is kept in source.
 */
package com.welnelio.bookreader;

import java.util.regex.Pattern;

public class ChapterSpec {

    public final String source;
    public final String name;
    public final String type;
    public final int partition;
    public final int version, size;

    public final int width;
    public final int height;

    private static final Pattern SEPARATOR_PATTERN = Pattern.compile("[:]");

    public ChapterSpec(String source) {
        this.source = source;
        // Example: "3:abc:2:1024" gives partition 3, name "abc", version 2, size 1024, type
        // "data", and width and height 0. Non-numeric numeric fields throw NumberFormatException.
        String[] parts = SEPARATOR_PATTERN.split(source);
        if (parts.length >= 4) {
            partition = Integer.parseInt(parts[0]);
            name = parts[1];
            version = Integer.parseInt(parts[2]);
            size = Integer.parseInt(parts[3]);
            if (parts.length >= 5)
                type = parts[4];
            else
                type = "data";
            if (parts.length >= 6)
                width = Integer.parseInt(parts[5]);
            else
                width = 0;
            if (parts.length >= 7)
                height = Integer.parseInt(parts[6]);
            else
                height = 0;

        } else {
            // With fewer than four fields, every numeric field except width and height is -1, and
            // name and type are null.
            partition = -1;
            name = null;
            version = -1;
            size = -1;
            type = null;
            width = 0;
            height = 0;
        }
    }

    public String getSource() {
        return source;
    }
}
