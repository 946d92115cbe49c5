/*
 * Checks that Downloader gives up and returns null when a server accepts the connection but never
 * replies.
 */
package com.selverel.libs.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

	@Test
	public void serverThatNeverAnswersTimesOut() throws Exception {
		// Port 0 picks a free port, and backlog 1 lets the system complete the connection even
		// though accept is never called.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// the connection is taken (backlog) but no one ever answers
			Downloader downloader = new Downloader();
			downloader.timeOutMillis = 500;
			String url = "http://127.0.0.1:" + server.getLocalPort() + "/lines.txt";
			// The download runs on a daemon thread so a hung call can't keep the JVM alive. The
			// 5-second bound on get, well past the 500 ms timeout, turns a hang into a failure.
			FutureTask<List<String>> download = new FutureTask<List<String>>(() -> downloader.downloadString(url, 1));
			Thread thread = new Thread(download);
			thread.setDaemon(true);
			thread.start();
			assertNull(download.get(5, TimeUnit.SECONDS));
		}
	}
}
