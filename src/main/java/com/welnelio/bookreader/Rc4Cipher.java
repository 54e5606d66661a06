/*
 * RC4 stream transform of data from offset onward, keyed by the UTF-8 bytes of key. Because XOR
 * with the keystream undoes itself, decrypt is the same operation as encrypt.
 */
package com.welnelio.bookreader;

import java.io.UnsupportedEncodingException;

public class Rc4Cipher {
	public static byte[] rc4Transform(byte[] data, int offset, String key) {
		// An offset below 0 or at or past the end is treated as 0, so the whole array is
		// transformed.
		if (offset < 0 || offset >= data.length)
			offset = 0;
		int[] iS = new int[256];
		byte[] iK = new byte[256];
		byte keyBytes[];
		try {
			keyBytes = key.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			keyBytes = key.getBytes();
		}
		for (int i = 0; i < 256; i++)
			iS[i] = i;
		// The key bytes repeat to fill 256 slots: a 3-byte key fills them as k0, k1, k2, k0, and
		// so on.
		for (int i = 0; i < 256; i++)
			iK[i] = keyBytes[i % keyBytes.length];
		// Key scheduling: it swaps state entries using the running index j and the repeated key,
		// before any output is made.
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + iS[i] + iK[i]) % 256;
			int tmp = iS[i];
			iS[i] = iS[j];
			iS[j] = tmp;
		}
		// The output covers only the bytes after offset: 10 input bytes with offset 2 give 8
		// output bytes.
		byte[] ret = new byte[data.length - offset];
		int i = 0, j = 0;
		for (int counter = 0; counter < data.length - offset; counter++) {
			i = (i + 1) % 256;
			j = (j + iS[i]) % 256;
			int tmp = iS[i];
			iS[i] = iS[j];
			iS[j] = tmp;
			// Each output byte is the input byte XORed with the next keystream byte taken from the
			// permuted state.
			ret[counter] = (byte) (data[counter + offset] ^ iS[(iS[i] + iS[j]) % 256]);
		}
		return ret;
	}

	public static byte[] decrypt(byte[] data, int offset, String key) {
		return rc4Transform(data, offset, key);
	}
}
