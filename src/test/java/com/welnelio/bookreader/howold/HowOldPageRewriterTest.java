package com.welnelio.bookreader.howold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.welnelio.example.TestServer;

import java.io.ByteArrayInputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;

public class HowOldPageRewriterTest {

	HowOldPageRewriter rewriter = HowOldPageRewriter.getInstance();

	@Test
	public void rewritesThePageLineByLine() throws Exception {
		// serve() also points wk.urls at this server, and RewriteTask reads that property on the
		// next lines.
		HttpServer server = TestServer.serve("/", "<p>Use This Photo</p>\nTry Another Photo".getBytes("UTF-8"));
		PipedOutputStream out = new PipedOutputStream();
		// run() writes on this thread and nothing reads the pipe until it returns, so the
		// rewritten page must fit the pipe's 1024-byte buffer.
		PipedInputStream in = new PipedInputStream(out);
		new RewriteTask(rewriter, System.getProperty("wk.urls"), out).run();
		server.stop(0);
		assertEquals("<p>使用该照片</p>\n试试其它照片", new String(in.readAllBytes(), "UTF-8"));
	}

	@Test
	public void readLineStopsAtNewlineAndRefusesLongLines() throws Exception {
		assertEquals("ab\n", new String(rewriter.readLine(new ByteArrayInputStream("ab\ncd".getBytes()))));
		// 5000 bytes with no newline give null, not a partial line.
		assertNull(rewriter.readLine(new ByteArrayInputStream(new byte[5000])));
		// Surrounding spaces are accepted, but a path below the root is not, and such a URL is not
		// intercepted.
		assertTrue(HowOldPageRewriter.isHowOldUrl(" http://www.how-old.net/ "));
		assertFalse(HowOldPageRewriter.isHowOldUrl("http://how-old.net/x"));
		assertNull(rewriter.interceptRequest("http://how-old.net/x"));
	}
}
