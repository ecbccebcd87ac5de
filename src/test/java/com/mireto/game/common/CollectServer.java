/*
 * Starts a JDK HttpServer in the constructor and stops it in close, so tests open it in
 * try-with-resources; every request under the context path gets status 200 and the same reply.
 */
package com.mireto.game.common;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays the CPS collect server on 127.0.0.1 port 80, where src/test/hosts points
 * collect-server.example: records each query and answers with the given reply.
 */
public class CollectServer implements Closeable {
	/**
	 * Synchronized because the server's handler threads add while the test thread reads.
	 */
	public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	public CollectServer(final String reply) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/cps/collect.html", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The raw, undecoded query is kept so tests can rebuild the exact URL.
				queries.add(exchange.getRequestURI().getRawQuery());
				byte[] body = reply.getBytes(StandardCharsets.UTF_8);
				// For an empty reply, -1 sends no body; 0 would make HttpServer use chunked
				// encoding.
				exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
