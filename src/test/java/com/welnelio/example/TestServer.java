package com.welnelio.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

// Test helper: serves files from 127.0.0.1 and points the host config's wk.urls at them.
public class TestServer {

	public static HttpServer serve(String path, byte[] body) throws Exception {
		// Port 0 lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The property is process-wide, so the last server started wins.
		System.setProperty("wk.urls", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		return server;
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		boolean done = condition.call();
		// It waits at most 200 × 20 ms, about 4 s, idling the main looper between checks.
		for (int i = 0; i < 200 && !done; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			done = condition.call();
		}
		if (!done)
			throw new AssertionError("timed out");
	}
}
