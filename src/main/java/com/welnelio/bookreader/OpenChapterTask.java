/*
 * Opens one chapter of the reader's book. It opens local content in place when possible, and
 * otherwise launches the ChapterPage screen through the host app with the book's identifiers.
 * Nothing happens until bookRoot is set.
 */
package com.welnelio.bookreader;

import android.content.Intent;
import android.widget.Toast;

class OpenChapterTask implements Runnable {

    final BookReader reader;
    final int chapterIndex;

    OpenChapterTask(BookReader reader, int chapterIndex) {
        this.reader = reader;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        if (reader.bookRoot != null) {
            BookInfo chapterInfo = reader.chapters.get(chapterIndex);
            // A chapter with an empty contentUrl and no image URLs cannot be shown, so only a
            // short "chapter not found" toast appears.
            if (chapterInfo.contentUrl.length() <= 0
                    && chapterInfo.imageUrls.isEmpty()) {
                Toast.makeText(reader.activity, "没有找到该章节", Toast.LENGTH_SHORT)
                        .show();
            } else {
                try {
                    // A chapter already stored locally opens directly. If this check or openBook
                    // throws, the code falls through to launching ChapterPage.
                    if (reader.hasLocalChapter(chapterIndex)) {
                        reader.openBook(chapterInfo);
                        return;
                    }
                } catch (Exception ignored) {
                }
                Intent intent = new Intent();
                // The launched page gets the book root, chapter index, and au, object and revision
                // ids as extras, so it can find and decode the chapter.
                intent.putExtra("book_root", reader.bookRoot.toString());
                intent.putExtra("ch_index", chapterIndex);
                intent.putExtra("au_id", reader.auId);
                intent.putExtra("o_id", reader.oId);
                intent.putExtra("o_rev", reader.oRev);
                // Offline mode also passes the download directory, so the chapter page reads from
                // local files.
                if (reader.offline) {
                    intent.putExtra("offline_read", true);
                    intent.putExtra("offline_dir", reader.getDownloadDir());
                }
                reader.hostApp.launch(reader.activity, "bookreader",
                        "ChapterPage", 0, intent);
            }
        }
    }
}
