/*
 * Runs a throwaway HTTP server on a free loopback port that echoes each request's method and URI,
 * then checks what ConnectAPI.post returns and that an error status makes it throw.
 */
package me.util.rocka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class ConnectAPITest {
	
	@Test
	void postReturnsTheBodyAndAnErrorStatusThrows() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", exchange -> {
			// The body spans two lines with padding; the expected "POST /apifin" shows that post
			// joins the lines with their surrounding spaces dropped.
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n  fin \n").getBytes(StandardCharsets.UTF_8);
			// Only /error answers 500, and both forms of post must then throw IOException.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/error") ? 500 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		http.start();
		try {
			String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
			assertEquals("POST /apifin", new ConnectAPI(new URL(base + "/api")).post().toString());
			// The argument is appended to the URL as its query string.
			assertEquals("POST /api?a=1&b=2fin", new ConnectAPI(new URL(base + "/api")).post("?a=1&b=2").toString());
			assertThrows(IOException.class, () -> new ConnectAPI(new URL(base + "/error")).post());
			assertThrows(IOException.class, () -> new ConnectAPI(new URL(base + "/error")).post("?a=1"));
		} finally {
			// stop(0) closes the server at once, without waiting for open exchanges.
			http.stop(0);
		}
	}
}
