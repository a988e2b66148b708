/*
 * Tests the branches the jobs depend on: backend refusals carried into failure callbacks, logout
 * and exit that still call back when the backend or UC refuses, and replies with an empty body or
 * no code. They also cover the pay query that keeps answering unpaid, UC pay errors, and role
 * uploads that are skipped. One test swaps the loopback backend for a fixed-reply server and then
 * starts a new YFBackend.
 */
package com.syrovia.sdk.channel_ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syrovia.sdk.channel_ali.example.ExampleGame;
import com.syrovia.sdk.channel_ali.utils.Constant;
import com.syrovia.yfsdk.PayParams;
import com.syrovia.yfsdk.RoleParams;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The branches the jobs rest on: refusals, odd replies, the pay query and the ignored roles. */
public class RulesTest extends ChannelTestBase {

	@Test
	public void backendRefusalsReachFailureWithItsCodeAndMsg() throws Exception {
		start();
		// Without a login no player token matches, so the backend answers 401 to pay and
		// role_update, and its code and msg pass into the failure line.
		assertEquals("failure 401 玩家未登录", call(() -> game.sdk.pay(game, ExampleGame.order("cp-1"), game)));
		assertEquals("failure 401 玩家未登录", call(() -> game.sdk.roleDataUpload(game, ExampleGame.role(), game)));
	}

	@Test
	public void logoutCallsBackWhenBackendOrUcRefuses() throws Exception {
		startLoggedIn();
		// With the tokens cleared, the backend refuses this logout with 401, yet the listener is
		// still called back.
		backend.tokens.clear();
		assertEquals("callback", call(() -> game.sdk.logout(game, game)));
		// UC is now logged out too: its logout fails (event 14).
		assertEquals("callback", call(() -> game.sdk.logout(game, game)));
	}

	@Test
	public void exitAfterFailedInitIsReportedByTheBackendLogout() throws Exception {
		startLoggedIn();
		// initUc(0) leaves the UC stub uninitialised, so UC's exit throws AliNotInitException; the
		// emptied token map below shows the backend logout still ran.
		assertEquals("initCallback failure:初始化失败", call(() -> initUc(0)));
		assertEquals("callback", call(() -> game.sdk.exit(game, game)));
		assertTrue(backend.tokens.isEmpty());
	}

	@Test
	public void emptyReplyAndMissingCodeAreFailures() throws Exception {
		start();
		// The backend is stopped to free its port for a server that returns a fixed reply on the
		// port of Constant.URL_LOGIN.
		backend.stop();
		// A one-element array lets the handler lambda see the reply that the test changes between
		// calls.
		String[] reply = { "{}" };
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				URI.create(Constant.URL_LOGIN).getPort()), 0);
		server.createContext("/", exchange -> {
			byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// A body of "{}" carries no code and no msg and is reported as -1 with the network
			// error text.
			assertEquals("failure -1 网络异常", call(() -> game.sdk.login(game, game)));
			reply[0] = "{\"msg\":\"维护中\"}";
			// A msg without a code is reported as code 0 with that msg.
			assertEquals("failure 0 维护中", call(() -> game.sdk.login(game, game)));
		} finally {
			server.stop(0);
			// A new backend is started and stored in the field, so later use of backend finds a
			// server listening.
			backend = ExampleGame.startBackend();
		}
	}

	@Test
	public void unpaidOrderFailsAfterItsTriesAndUcPayErrorsAreCode2() throws Exception {
		startLoggedIn();
		long begin = System.currentTimeMillis();
		// The order is never marked paid, so each query_order answer is 202; at least 2000 ms pass
		// before the failure shows that the queries are retried over time.
		assertEquals("failure 202 订单未支付", call(() -> game.sdk.pay(game, ExampleGame.order("cp-1"), game)));
		assertTrue(System.currentTimeMillis() - begin >= 2000);
		// No cp order id and no extension: UC gets no callbackInfo and refuses.
		PayParams noOrderId = ExampleGame.order(null);
		noOrderId.setExtension(" ");
		assertEquals("failure 2 支付异常（）", call(() -> game.sdk.pay(game, noOrderId, game)));
	}

	@Test
	public void nullAndChargeRolesAreNotUploaded() throws Exception {
		startLoggedIn();
		RoleParams charge = ExampleGame.role();
		charge.setDataType(5);
		game.sdk.roleDataUpload(game, null, game);
		game.sdk.roleDataUpload(game, charge, game);
		assertEquals("succeed 上传成功", call(() -> game.sdk.roleDataUpload(game, ExampleGame.role(), game)));
		// The idle runs any late callbacks from the two skipped uploads before the counts, so one
		// stored role shows that neither reached the backend.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, backend.roles.size());
		assertEquals(4, game.log.size());
	}
}
