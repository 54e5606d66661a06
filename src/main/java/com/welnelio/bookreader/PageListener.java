/*
 * Lets a listener allow or refuse scrolling and hear of scrolls, flings and refreshes.
 */
package com.welnelio.bookreader;

public interface PageListener {
	boolean canScroll(int directionX, int directionY);
	void onScroll(int directionX, int directionY);
	void onFlingEnd(int directionX, int directionY, int speed);
	void onRefresh();
}
