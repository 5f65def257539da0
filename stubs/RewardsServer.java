/*
 * Stand-in for the rewards web service that the app posts to (services/ServiceConstants.URL): the real
 * server can't be had here. It serves the three endpoints the app calls, under /RewardsWeb/webServices/,
 * on 127.0.0.1, from the accounts and codes in a small data file, and keeps balances and redeemed codes
 * in memory while it runs. Each request is logged as one line on standard output.
 *
 * Start: java stubs/RewardsServer.java PORT [DATA_FILE]   (port 0 picks a free one; data file
 * defaults to stubs/rewards-data.txt). The first line printed is the service address.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RewardsServer {

	static final String BASE = "/RewardsWeb/webServices/";
	// Texts that the app matches exactly (CMActivityConstants).
	static final String INCORRECT_PASSWORD = "Password incorrect.  Please try again.";
	static final String PREVIOUSLY_REDEEMED = "You have already earned Gifts to Grow points from this code.";
	static final String EXPIRED = "We're sorry, the Gifts to Grow code you entered is expired.";
	static final String INVALID_CODE = "InvalidCode";

	static class Account {
		String email, password, consumerId, screenName;
		int balance;
	}

	static class Code {
		int points;
		boolean expired;
	}

	final Map<String, Account> byEmail = new HashMap<>();
	final Map<String, Account> byConsumerId = new HashMap<>();
	final Map<String, Code> codes = new HashMap<>();
	final Set<String> redeemed = new HashSet<>();

	/** Lines: "account EMAIL PASSWORD CONSUMER_ID BALANCE SCREEN NAME" and "code CODE POINTS [expired]". */
	RewardsServer(String dataFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+", 6);
			if (f[0].equals("account")) {
				Account a = new Account();
				a.email = f[1];
				a.password = f[2];
				a.consumerId = f[3];
				a.balance = Integer.parseInt(f[4]);
				a.screenName = f[5];
				byEmail.put(a.email.toLowerCase(), a);
				byConsumerId.put(a.consumerId, a);
			} else if (f[0].equals("code")) {
				Code c = new Code();
				c.points = Integer.parseInt(f[2]);
				c.expired = f.length > 3 && f[3].equals("expired");
				codes.put(f[1], c);
			}
		}
	}

	Map<String, Object> login(Map<String, String> form) {
		Map<String, Object> out = new LinkedHashMap<>();
		Account a = byEmail.get(form.getOrDefault("email", "").trim().toLowerCase());
		if (a == null) {
			out.put("valid", false);
			out.put("faultString", "No account is registered under this e-mail address.");
		} else if (!a.password.equals(form.get("password"))) {
			out.put("valid", false);
			out.put("faultString", INCORRECT_PASSWORD);
		} else {
			out.put("valid", true);
			out.put("consumerId", a.consumerId);
			out.put("pointBalance", a.balance);
			out.put("screenName", a.screenName);
		}
		return out;
	}

	Map<String, Object> pointBalance(Map<String, String> form) {
		Map<String, Object> out = new LinkedHashMap<>();
		Account a = byConsumerId.get(form.get("consumerId"));
		if (a == null) {
			out.put("valid", false);
			out.put("faultString", "Your account could not be found. Please sign in again.");
		} else {
			out.put("valid", true);
			out.put("consumerId", a.consumerId);
			out.put("pointBalance", a.balance);
		}
		return out;
	}

	/** pointBalance in the answer is what this code earned; the app adds it to the stored balance. */
	Map<String, Object> redeemCode(Map<String, String> form) {
		String code = form.getOrDefault("code", "").replace(" ", "");
		Account a = byConsumerId.get(form.get("consumerId"));
		Code c = codes.get(code);
		String fault = null;
		String status;
		if (a == null) {
			fault = "Your account could not be found. Please sign in again.";
			status = "UnknownConsumer";
		} else if (c == null) {
			fault = "The code " + code + " is not a valid code. Please check it and try again.";
			status = INVALID_CODE;
		} else if (redeemed.contains(code)) {
			fault = PREVIOUSLY_REDEEMED;
			status = "PreviouslyRedeemed";
		} else if (c.expired) {
			fault = EXPIRED;
			status = "ExpiredCode";
		} else {
			redeemed.add(code);
			a.balance += c.points;
			status = "Redeemed";
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("valid", fault == null);
		if (fault != null) {
			out.put("faultString", fault);
		}
		out.put("pointBalance", fault == null ? c.points : 0);
		out.put("recognizedCode", code);
		out.put("redeemptionStatus", status);
		out.put("redeemptionResult", fault == null ? "Success" : "Failure");
		return out;
	}

	void handle(HttpExchange exchange) throws IOException {
		String service = exchange.getRequestURI().getPath().substring(BASE.length());
		System.out.println(exchange.getRequestMethod() + " " + service);
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		Map<String, Object> answer;
		switch (service) {
		case "login/":
			answer = login(form);
			break;
		case "pointBalance/":
			answer = pointBalance(form);
			break;
		case "redeemCode/":
			answer = redeemCode(form);
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	static String toJson(Map<String, Object> fields) {
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			if (json.length() > 1) {
				json.append(',');
			}
			json.append(quote(field.getKey())).append(':');
			Object value = field.getValue();
			json.append(value instanceof String ? quote((String) value) : String.valueOf(value));
		}
		return json.append('}').toString();
	}

	static String quote(String s) {
		StringBuilder q = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				q.append('\\').append(ch);
			} else if (ch < 0x20) {
				q.append(String.format("\\u%04x", (int) ch));
			} else {
				q.append(ch);
			}
		}
		return q.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		RewardsServer service = new RewardsServer(args.length > 1 ? args[1] : "stubs/rewards-data.txt");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(BASE, service::handle);
		server.start();
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + BASE);
	}
}
