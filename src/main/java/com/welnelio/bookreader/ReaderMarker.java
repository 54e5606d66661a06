/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.welnelio.bookreader;

public interface ReaderMarker {

}
