package com.welnelio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnelio.example.ExampleHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DllConfigTest {

	@Test
	public void parsesTheHostConfigAndResolvesFileSpecs() throws Exception {
		// Clears the wk.urls override that other tests set, so the host's own config is used.
		System.clearProperty("wk.urls");
		DllConfig config = ((ExampleHost) RuntimeEnvironment.getApplication()).getConfig();
		assertEquals("cookiemanager:7:2000:b2:1", config.getDll("cookiemanager").getKey());
		assertEquals("p1", config.getPartition(1));
		// "1:pic:2:30:png" maps to partition p1 with the fields joined by dots. Without an
		// extension the file gets ".data".
		assertEquals("p1/pic.2.30.png", config.resolveFilePath("1:pic:2:30:png"));
		assertEquals("p1/pic.2.30.data", config.resolveFilePath("1:pic:2:30"));
		// An unknown partition, or too few fields, gives null.
		assertNull(config.resolveFilePath("9:pic:2:30"));
		assertNull(config.resolveFilePath("1:pic"));
		assertNull(config.resolveUrl("9:pic:2:30"));
		assertEquals("http://127.0.0.1:8080/p1/pic.2.30.png", config.resolveUrl("1:pic:2:30:png"));
		assertEquals("http://127.0.0.1:8080/a", config.buildUrl("/a"));
		assertFalse(config.isIncomplete());
		assertTrue(config.isExpired(1000));

		// A config with an empty init is incomplete but not expired, even at 60000.
		DllConfig empty = DllConfig.parse(new JSONObject("{\"init\":{}}"));
		assertTrue(empty.isIncomplete());
		assertFalse(empty.isExpired(60000));
	}
}
