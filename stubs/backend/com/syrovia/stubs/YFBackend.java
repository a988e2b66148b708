/* Stand-in for the YF backend server (a game's server, not here): a small HTTP server on loopback. */
package com.syrovia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers login, logout, pay, query_order and role_update under server_url, from the request body,
 * with {"code","msg","data"}, "data" being Base64 of a JSON object. Nothing here takes money: an
 * order is paid only when test code marks it so.
 */
public class YFBackend {
	private final HttpServer server;
	private final String serverUrl;
	private final AtomicInteger counter = new AtomicInteger();
	private final Map<String, String> playerBySid = new ConcurrentHashMap<String, String>();
	private final Map<String, String> cpOrderIdByOrder = new ConcurrentHashMap<String, String>();
	private final Set<String> paidCpOrders = ConcurrentHashMap.newKeySet();
	/** player_id -> player_token of each logged-in player. */
	public final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	/** Each role uploaded, with "money" for a charge. */
	public final List<JSONObject> roles = new CopyOnWriteArrayList<JSONObject>();

	public YFBackend(String serverUrl) throws IOException {
		this.serverUrl = serverUrl;
		URI uri = URI.create(serverUrl);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
		server.createContext(uri.getPath(), this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** For test code only: the order of this cpOrderId is paid. */
	public void markPaid(String cpOrderId) {
		paidCpOrders.add(cpOrderId);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String reply;
		try {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			reply = answer(path.substring(path.lastIndexOf('/') + 1), request).toString();
		} catch (JSONException e) {
			reply = "{\"code\":400,\"msg\":\"请求格式错误\"}";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(String action, JSONObject request) throws JSONException {
		String playerId = request.optString("player_id");
		boolean loggedIn = !playerId.isEmpty() && request.optString("player_token").equals(tokens.get(playerId));
		if (!loggedIn && (action.equals("logout") || action.equals("pay") || action.equals("role_update"))) {
			return reply(401, "玩家未登录", null);
		}
		switch (action) {
		case "login":
			String sid = request.getJSONObject("user_info").optString("sid");
			if (sid.isEmpty()) {
				return reply(400, "sid为空", null);
			}
			String id = playerBySid.computeIfAbsent(sid, s -> "p" + counter.incrementAndGet());
			String token = UUID.randomUUID().toString();
			tokens.put(id, token);
			return reply(200, "登录成功", new JSONObject().put("player_id", id).put("player_token", token)
					.put("agent", "agent_" + request.optString("channel_id")));
		case "query_order":
			String cpOrderId = cpOrderIdByOrder.get(request.optString("order_id"));
			if (cpOrderId == null) {
				return reply(404, "订单不存在", null);
			}
			if (!paidCpOrders.contains(cpOrderId)) {
				return reply(202, "订单未支付", null);
			}
			return reply(200, "支付成功", new JSONObject().put("order_id", request.optString("order_id")));
		case "logout":
			tokens.remove(playerId);
			return reply(200, "注销成功", new JSONObject());
		case "pay":
			JSONObject pay = request.getJSONObject("pay");
			String orderId = "YF" + counter.incrementAndGet();
			String amount = String.format(Locale.US, "%.2f", pay.optDouble("price"));
			String notifyUrl = serverUrl + "notify";
			cpOrderIdByOrder.put(orderId, pay.optString("cpOrderId"));
			String sign = md5("accountId=" + playerId + "&amount=" + amount + "&cpOrderId=" + orderId + "&notifyUrl=" + notifyUrl);
			return reply(200, "下单成功", new JSONObject().put("order_id", orderId).put("amount", amount)
					.put("accountId", playerId).put("notifyUrl", notifyUrl).put("signType", "MD5").put("sign", sign));
		case "role_update":
			JSONObject role = request.getJSONObject("role");
			if (request.has("money")) {
				role.put("money", request.getDouble("money"));
			}
			roles.add(role);
			return reply(200, "上传成功", new JSONObject());
		default:
			return reply(404, "未知请求", null);
		}
	}

	private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
		JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
		if (data != null) {
			reply.put("data", Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)));
		}
		return reply;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
