// Stand-in for the app's backend server: answers index.php?mod=ajax&act=... (malls, userinfo, sign, login,
// shake, gendan, gendanlist, maidian) and serves /img/<name>, on 127.0.0.1:80.
// It keeps, in memory, the malls and users (with their orders, sign-in and shake days) read from the class
// path resource /backend/backend.json, and counts requests per act; start() reloads all of it from the file.
// Run it alone: java -cp <dir holding backend/backend.json and backend/img/>:<class path with org.json>
//   com.lanlenor.ssz.backend.Backend
package com.lanlenor.ssz.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
	private static HttpServer server;
	private static JSONObject data;
	private static final Map<String, Integer> hits = new HashMap<>();
	private static final SecureRandom random = new SecureRandom();

	public static synchronized void start() {
		try (InputStream in = Backend.class.getResourceAsStream("/backend/backend.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			hits.clear();
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "backend");
					t.setDaemon(true);
					return t;
				}));
				server.createContext("/", Backend::handle);
				// the server's dispatcher thread takes its daemon flag from the thread that starts it
				Thread starter = new Thread(server::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			}
		} catch (IOException | JSONException | InterruptedException e) {
			throw new IllegalStateException("backend stand-in failed to start", e);
		}
	}

	public static synchronized int hits(String act) {
		return hits.getOrDefault(act, 0);
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("Backend listening on http://127.0.0.1:80/ (index.php?mod=ajax&act=..., /img/<name>)");
		Thread.currentThread().join();
	}

	private static void handle(HttpExchange ex) throws IOException {
		try (ex) {
			ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				try (InputStream in = Backend.class.getResourceAsStream("/backend/img/" + path.substring(5))) {
					send(ex, "image/png", in == null ? null : in.readAllBytes());
				}
			} else if (path.equals("/index.php")) {
				Map<String, String> q = parse(ex.getRequestURI().getRawQuery(), "&");
				Map<String, String> cookies = parse(ex.getRequestHeaders().getFirst("Cookie"), ";");
				String answer;
				synchronized (Backend.class) {
					answer = answer(q, cookies).toString();
				}
				send(ex, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, null, null);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	// body null: 404
	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
	}

	// "a=1&b=2" or "a=1; b=2" (URL-decoded) to a map
	private static Map<String, String> parse(String s, String separator) {
		Map<String, String> map = new HashMap<>();
		for (String part : s == null ? new String[0] : s.split(separator)) {
			int eq = part.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8).trim();
			map.put(name, URLDecoder.decode(eq < 0 ? "" : part.substring(eq + 1), StandardCharsets.UTF_8).trim());
		}
		return map;
	}

	private static int number(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static JSONObject answer(Map<String, String> q, Map<String, String> cookies) throws JSONException {
		String act = q.getOrDefault("act", "");
		hits.merge(act, 1, Integer::sum);
		JSONObject user = findUser(cookies);
		String today = LocalDate.now().toString();
		JSONObject out = new JSONObject().put("status", user == null ? 1 : 0);
		switch (act) {
			case "malls":
				return new JSONObject().put("status", 0).put("result", page(
						data.getJSONObject("malls").optJSONArray(q.getOrDefault("cid", "")), q, "img", "title", "fan", "url"));
			case "userinfo":
				if (user == null) {
					return out.put("msg", "请先登录");
				}
				return out.put("result", copy(user, "name", "tbyitixian", "yitixian", "alipay", "mobile", "level"));
			case "sign":
				if (user == null) {
					return out.put("result", new JSONObject().put("qdcontent", JSONObject.NULL));
				}
				if (today.equals(user.optString("signDay"))) {
					return out.put("result", new JSONObject().put("qdcontent", "今天已经签到过了，明天再来吧"));
				}
				int bonus = data.getInt("signBonus");
				user.put("signDay", today);
				addPoints(user, bonus);
				return out.put("result", new JSONObject().put("qdcontent", "签到成功，获得" + bonus + "个集分宝"));
			case "login":
				return login(q.getOrDefault("nick", ""));
			case "shake":
				if (user == null) {
					return out.put("result", new JSONObject().put("content", "请先登录再来摇一摇"));
				}
				if (today.equals(user.optString("shakeDay"))) {
					return out.put("result", new JSONObject().put("content",
							"今天已经摇过了，你摇到了" + user.getInt("shakeWon") + "个集分宝，明天再来吧"));
				}
				int won = ThreadLocalRandom.current().nextInt(data.getInt("shakeMin"), data.getInt("shakeMax") + 1);
				user.put("shakeDay", today).put("shakeWon", won);
				addPoints(user, won);
				return out.put("result", new JSONObject().put("content", "恭喜你摇到了" + won + "个集分宝"));
			case "gendan":
				if (user != null) {
					gendan(user, q);
				}
				return out;
			case "gendanlist":
				return out.put("result", page(user == null ? null : user.getJSONArray("orders"), q,
						"pay_price", "title", "ord", "trade_date", "status", "pic"));
			case "maidian":
				return new JSONObject().put("status", 0);
			default:
				return new JSONObject().put("status", 1).put("msg", "unknown act");
		}
	}

	// page (1-based) of list, num per page, each item cut down to keys
	private static JSONArray page(JSONArray list, Map<String, String> q, String... keys) throws JSONException {
		JSONArray page = new JSONArray();
		int num = number(q.get("num"), 10);
		int from = (number(q.get("page"), 1) - 1) * num;
		for (int i = Math.max(from, 0); list != null && i < list.length() && i < from + num; i++) {
			page.put(copy(list.getJSONObject(i), keys));
		}
		return page;
	}

	private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
		JSONObject to = new JSONObject();
		for (String key : keys) {
			to.put(key, from.getString(key));
		}
		return to;
	}

	private static JSONObject findUser(Map<String, String> cookies) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			if (u.getString("userlogininfo").equals(cookies.get("userlogininfo"))
					&& u.getString("logininfo").equals(cookies.get("logininfo"))) {
				return u;
			}
		}
		return null;
	}

	private static void addPoints(JSONObject user, int points) throws JSONException {
		user.put("tbyitixian", String.valueOf(number(user.getString("tbyitixian"), 0) + points));
	}

	private static JSONObject login(String nick) throws JSONException {
		if (nick.isEmpty()) {
			return new JSONObject().put("status", 1).put("msg", "登录失败");
		}
		JSONArray users = data.getJSONArray("users");
		JSONObject user = null;
		int maxUid = 0;
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			maxUid = Math.max(maxUid, u.getInt("uid"));
			if (nick.equals(u.getString("nick"))) {
				user = u;
			}
		}
		if (user == null) {
			user = new JSONObject().put("uid", maxUid + 1).put("nick", nick).put("name", nick)
					.put("tbyitixian", "0").put("yitixian", "0").put("alipay", "").put("mobile", "").put("level", "0")
					.put("userlogininfo", token()).put("logininfo", token()).put("orders", new JSONArray());
			users.put(user);
		}
		return new JSONObject().put("status", 0).put("result", new JSONObject().put("uid", user.getInt("uid"))
				.put("userlogininfo", user.getString("userlogininfo")).put("logininfo", user.getString("logininfo")));
	}

	private static String token() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return HexFormat.of().formatHex(bytes);
	}

	private static void gendan(JSONObject user, Map<String, String> q) throws JSONException {
		JSONArray orders = user.getJSONArray("orders");
		String ord = q.getOrDefault("ord", "");
		JSONArray list = new JSONArray().put(new JSONObject().put("ord", ord).put("title", q.getOrDefault("title", ""))
				.put("pic", q.getOrDefault("pic", "")).put("iid", q.getOrDefault("iid", "")).put("pay_price", "0.00")
				.put("trade_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
				.put("status", "跟踪中"));
		for (int i = 0; i < orders.length(); i++) {
			if (ord.equals(orders.getJSONObject(i).getString("ord"))) {
				return;
			}
			list.put(orders.get(i));
		}
		user.put("orders", list);
	}
}
