package com.welnelio.bookreader;

import java.util.regex.Pattern;

public class ChapterSpec {

    public final String source;
    public final String auId;
    public final String type;
    public final int chapterIndex;
    public final int startPos, endPos;

    public final int flags;
    public final int extra;

    private static final Pattern SEPARATOR_PATTERN = Pattern.compile("[:]");

    public ChapterSpec(String source) {
        this.source = source;
        String[] parts = SEPARATOR_PATTERN.split(source);
        if (parts.length >= 4) {
            chapterIndex = Integer.parseInt(parts[0]);
            auId = parts[1];
            startPos = Integer.parseInt(parts[2]);
            endPos = Integer.parseInt(parts[3]);
            if (parts.length >= 5)
                type = parts[4];
            else
                type = "data";
            if (parts.length >= 6)
                flags = Integer.parseInt(parts[5]);
            else
                flags = 0;
            if (parts.length >= 7)
                extra = Integer.parseInt(parts[6]);
            else
                extra = 0;

        } else {
            chapterIndex = -1;
            auId = null;
            startPos = -1;
            endPos = -1;
            type = null;
            flags = 0;
            extra = 0;
        }
    }

    public String getSource() {
        return source;
    }
}
