/*
 * The handler reads the map on each request, so tests can put or remove entries while the server
 * runs and the next request sees the change. serveStubContent fills the map from a directory. url
 * builds addresses from the port actually bound.
 */
package com.example.hahadaxiao;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Serves the bodies in {@link #files} by path on 127.0.0.1; other paths get 404. */
class ContentServer {
	/**
	 * A concurrent map is used because requests are handled on the server's thread while the test
	 * thread edits entries.
	 */
	final Map<String, String> files = new ConcurrentHashMap<String, String>();
	final HttpServer server;

	ContentServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = files.get(exchange.getRequestURI().getPath());
			byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
			// A length of -1 means no body. A path mapped to "" therefore gets status 200 with no
			// body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	/** Serves stubs/content on the port of the app's settings, as the README's server does. */
	static ContentServer serveStubContent(String settingUrl) throws Exception {
		ContentServer content = new ContentServer(new URL(settingUrl).getPort());
		for (File f : new File("stubs/content").listFiles()) {
			content.files.put("/" + f.getName(), new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		}
		return content;
	}

	/**
	 * Reads the bound port, so this also works when the server was created with port 0.
	 */
	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}
}
