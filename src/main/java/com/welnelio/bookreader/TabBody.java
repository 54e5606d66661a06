/*
 * Names the cover and index tabs. getTabId adds the ordinal to 1000, so COVER is 1000 and INDEX is
 * 1001.
 */
package com.welnelio.bookreader;

enum TabBody {
	TAB_BODY_COVER, TAB_BODY_INDEX;

    int getTabId(){
        return 1000+ordinal();
    }
}
