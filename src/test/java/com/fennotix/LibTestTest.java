/*
 * Starts a recording HTTP server on a free loopback port, points the cloudUrl property at it and
 * launches LibTest once, then drives the window's fields and execute button on the Swing thread.
 * Each body the program sends is parsed into received, so tests check both what the window shows
 * and the JSON that went out. Tokens left by one test are read by the next, hence the fixed order;
 * the last test checks SLBNetwork alone against a raw socket.
 */
package com.fennotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.sun.net.httpserver.HttpServer;

/**
 * Starts the program once against a recording HTTP server and drives its window as a user would.
 * The tokens BusCom holds carry over from one test to the next, so the order matters.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LibTestTest {
	static HttpServer server;
	/**
	 * The server's handler thread adds to this list while the test thread reads it, hence a
	 * copy-on-write list.
	 */
	static final List<JSONObject> received = new CopyOnWriteArrayList<>();

	@BeforeAll
	static void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			received.add(body);
			String reply = "{\"ok\":true}";
			// Canned tokens let later asserts see whether the program copies each reply's
			// access_token into later requests.
			if (body.has("getAccessToken")) {
				reply = "{\"getAccessToken\":{\"access_token\":\"user-token\"}}";
			} else if (body.has("grantAccess")) {
				reply = "{\"grantAccess\":{\"access_token\":\"dlm-token\"}}";
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// BusCom reads this property on every cloud send, so a later setProperty takes effect at
		// once.
		System.setProperty("cloudUrl", "http://127.0.0.1:" + server.getAddress().getPort());
		// Tests reach the window only through LibTest's static fields, so the program is started
		// once for the whole class.
		LibTest.main(new String[0]);
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	static void type(String ip, String uuid, String input) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			LibTest.inputIPAddress.setText(ip);
			LibTest.devUuid.setText(uuid);
			LibTest.jsonInput.setText(input);
		});
	}

	static String click() throws Exception {
		// invokeAndWait returns once the click handler has run, so this relies on the handler
		// writing jsonOutput before returning.
		SwingUtilities.invokeAndWait(LibTest.executeButton::doClick);
		return LibTest.jsonOutput.getText();
	}

	/** Clicks, waits for the modal dialog, closes it and returns its message. */
	static String clickForDialog() throws Exception {
		// invokeAndWait would not return until the dialog closed, and only this thread closes it.
		SwingUtilities.invokeLater(LibTest.executeButton::doClick);
		String[] message = new String[1];
		// Polls up to 500 times at 10 ms, about five seconds; the open modal dialog keeps pumping
		// Swing events, so these checks still run.
		for (int i = 0; i < 500 && message[0] == null; i++) {
			Thread.sleep(10);
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing()) {
						// Disposing the dialog lets the click handler blocked behind it continue.
						message[0] = ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage().toString();
						window.dispose();
					}
				}
			});
		}
		if (message[0] == null) {
			throw new AssertionError("no dialog");
		}
		return message[0];
	}

	@Test
	@Order(1)
	void cloudDeviceCommandWithoutTokensIsStopped() throws Exception {
		type("", "dev-1", "{\"switchOn\":{\"address\":1}}");
		// Runs before any token is fetched, so the command is stopped and nothing reaches the
		// server.
		assertTrue(clickForDialog().startsWith("Access Token is missing"));
		assertTrue(LibTest.jsonOutput.getText().startsWith("Access Token is missing"));
		assertTrue(received.isEmpty());
	}

	@Test
	@Order(2)
	void cloudTokensFromRepliesGoWithDeviceCommand() throws Exception {
		type("", "", "{\"getAccessToken\":{}}");
		assertTrue(click().contains("user-token"));
		type("", "", "{\"grantAccess\":{}}");
		assertTrue(click().contains("dlm-token"));
		type("", "dev-1", "{\"switchOn\":{\"address\":1}}");
		assertEquals("{\"ok\":true}", click());
		// Each click waits for its reply, so the last body is the device command.
		JSONObject sent = received.get(received.size() - 1);
		assertEquals(1, sent.getJSONObject("switchOn").getInt("address"));
		// access_token is added only on cloud sends, so an empty address sent this to the cloud
		// with both fetched tokens.
		assertEquals("user-token", sent.getString("access_token"));
		assertEquals("dlm-token", sent.getString("cid"));
		assertEquals("dev-1", sent.getString("uuid"));
	}

	@Test
	@Order(3)
	void localDeviceCommandGoesToTypedAddress() throws Exception {
		// Moves the cloud URL off the recording server, so the ok reply can only come from the
		// typed address.
		System.setProperty("cloudUrl", "http://127.0.0.1:1");
		type("127.0.0.1:" + server.getAddress().getPort(), "dev-2", "{\"switchOff\":{}}");
		assertEquals("{\"ok\":true}", click());
		JSONObject sent = received.get(received.size() - 1);
		assertTrue(sent.has("switchOff"));
		// cid still holds the grantAccess token from the previous test.
		assertEquals("dlm-token", sent.getString("cid"));
		assertEquals("dev-2", sent.getString("uuid"));
		assertFalse(sent.has("access_token"));
	}

	@Test
	@Order(4)
	void emptyInputIsRefused() throws Exception {
		int before = received.size();
		type("", "", "");
		assertEquals("Please enter valid input JASON", clickForDialog());
		assertEquals(before, received.size());
	}

	@Test
	@Order(5)
	void getAndPostCloseTheirConnections() throws Exception {
		SLBNetwork network = new SLBNetwork();
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			String url = "http://127.0.0.1:" + listener.getLocalPort();
			// false uses the one-argument call, true the two-argument call with body {}.
			for (boolean post : new boolean[] {false, true}) {
				CompletableFuture<String> reply = CompletableFuture.supplyAsync(
						() -> post ? network.sendRequestToServer(url, "{}") : network.sendRequestToServer(url));
				try (Socket socket = listener.accept()) {
					socket.setSoTimeout(3000);
					socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes(StandardCharsets.US_ASCII));
					// The three-second timeout makes the following read fail instead of hang if
					// the client keeps its connection open.
					assertEquals("ok", reply.get());
					// Reaches the end only once the client has closed the socket.
					socket.getInputStream().readAllBytes();
				}
			}
		}
	}
}
