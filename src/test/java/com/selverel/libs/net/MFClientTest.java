/*
 * Runs a JDK HttpServer on a free loopback port that answers the register endpoint with a fixed
 * body. It checks that MFClient.doBitmap returns null when that reply does not carry every value
 * it needs.
 */
package com.selverel.libs.net;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MFClientTest {

	@Test
	public void uploadReplyWithoutAllCoordinatesFails() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/register.php", exchange -> {
			// Four comma-separated numbers, which the test expects to be too few for doBitmap to
			// accept.
			byte[] reply = "17,10,20,30".getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(reply);
			}
		});
		server.start();
		try {
			MFClient client = new MFClient();
			client.init();
			// serverUrl is set after init so the client posts to this local server.
			client.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
			assertNull(client.doBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		} finally {
			// stop(0) returns without waiting for open exchanges, and the finally block runs it
			// even when the assertion fails.
			server.stop(0);
		}
	}
}
