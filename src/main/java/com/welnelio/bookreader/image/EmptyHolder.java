/*
 * Has no fields or behaviour beyond a package-private no-argument constructor.
 */
package com.welnelio.bookreader.image;

class EmptyHolder {

	EmptyHolder(){}
	
}
