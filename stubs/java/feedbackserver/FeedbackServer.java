/*
 * Replacement for the feedback server that IdeaActivity sends ideas to (the real one cannot be
 * had). A small HTTP server on loopback (127.0.0.1) answering GET
 * /nativemobile/androidapps/feedback/add.php?id=<package>&message=<text>: each message is kept
 * in memory and answered with the body "ok". The app's host name, feedback.example, is pointed
 * at 127.0.0.1 by a JDK hosts file (-Djdk.net.hosts.file=...); the app's URL has no port, so the
 * server must run on port 80 for the app to reach it.
 */
package feedbackserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FeedbackServer {
	public static final int PORT = 80;
	public static final String PATH = "/nativemobile/androidapps/feedback/add.php";

	/** One received idea: the sender's package name and the text. */
	public static class Message {
		public final String id;
		public final String message;

		Message(String id, String message) {
			this.id = id;
			this.message = message;
		}
	}

	private final HttpServer mServer;
	private final List<Message> mMessages = new ArrayList<Message>();

	/**
	 * Binds 127.0.0.1 at the given port (0 picks a free one); start() begins serving.
	 */
	public FeedbackServer(int port) throws IOException {
		InetAddress loopback = InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
		mServer = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		mServer.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
	}

	public void start() {
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The messages received so far, oldest first. */
	public List<Message> getMessages() {
		synchronized (mMessages) {
			return new ArrayList<Message>(mMessages);
		}
	}

	private void answer(HttpExchange exchange) throws IOException {
		String id = null;
		String message = null;
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				if (name.equals("id")) {
					id = value;
				} else if (name.equals("message")) {
					message = value;
				}
			}
		}

		int status;
		String body;
		if (!"GET".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
			status = 404;
			body = "not found";
		} else if (message == null) {
			status = 400;
			body = "no message";
		} else {
			synchronized (mMessages) {
				mMessages.add(new Message(id, message));
			}
			status = 200;
			body = "ok";
		}

		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
