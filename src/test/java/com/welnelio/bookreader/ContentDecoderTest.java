package com.welnelio.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;

import org.junit.Test;

public class ContentDecoderTest {

	@Test
	public void decodesPlainAndRc4Json() throws Exception {
		// Checks the cipher against a fixed known vector.
		byte[] vector = Rc4Cipher.decrypt("Attack at dawn".getBytes(), 0, "Secret");
		assertEquals("45a01f645fc35b383552544b9bf5", new BigInteger(1, vector).toString(16));
		assertEquals(1, ContentDecoder.parseJson("{\"a\":1}".getBytes()).getInt("a"));
		// The first two bytes stay plain; only the body from offset 2 is encrypted.
		byte[] data = ("xx" + "{\"a\":2}").getBytes("ISO-8859-1");
		System.arraycopy(Rc4Cipher.decrypt(data, 2, "_@1_3-4_@1_"), 0, data, 2, data.length - 2);
		// With header byte 1 set to 1, ids 3 and 4 parse. Swapped ids, or the value 2, give null.
		data[1] = 1;
		assertEquals(2, ContentDecoder.parseJsonAt(data, 3, 4).getInt("a"));
		assertNull(ContentDecoder.parseJsonAt(data, 4, 3));
		data[1] = 2;
		assertNull(ContentDecoder.parseJsonAt(data, 3, 4));
	}
}
