/*
 * 替身（stand-in）：孝心宝后台服务器（XatAndroid.aspx 与 App.aspx）的一个小型可运行替代品。
 * 真正的服务器在这里无法得到；本文件按客户端 WebServices 的调用和它读取的回复格式写成，
 * 只用 JDK 自带的 HTTP 服务器，只监听 127.0.0.1。
 *
 * 运行：java stubs/server/XatServer.java PORT DATAFILE
 * 数据文件（见同目录的 seed.txt）里的天数是相对服务器启动当天的偏移，所以“昨天”“本月”“近30天”总有数据。
 * 登录检查账号和密码；其余调用检查 accountid 和 key（accountid + 登录时间加 8 小时的 yyyyMMdd 的 MD5）。
 * App.aspx 的设置修改保存在内存中，T1007 返回保存的值。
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
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class XatServer {
	static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	/** 一条记录：所属账号、日期（本地日期）、UTC 时刻（yyyyMMddHHmmss，按天的数据为空）、各字段 */
	static class Row {
		String accountid;
		LocalDate date;
		String time;
		Map<String, String> fields = new LinkedHashMap<>();
	}

	static class Account {
		String name, pwd, accountid, withservice, sim, age, cardno;
		LocalDateTime loginTime;
		Map<String, String> settings = new HashMap<>();
	}

	final Map<String, Account> accountsByName = new HashMap<>();
	final Map<String, Account> accountsById = new HashMap<>();
	final Map<String, List<Row>> rows = new HashMap<>();

	XatServer(List<String> lines, LocalDate today) {
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] p = line.split("\\s+");
			switch (p[0]) {
			case "account":
				Account a = new Account();
				a.name = p[1]; a.pwd = p[2]; a.accountid = p[3]; a.withservice = p[4];
				a.sim = p[5]; a.age = p[6]; a.cardno = p[7];
				accountsByName.put(a.name, a);
				accountsById.put(a.accountid, a);
				break;
			case "setting":
				accountsById.get(p[1]).settings.put(p[2], p.length > 3 ? p[3] : "");
				break;
			case "heart":
				add(p, today, true, "pulse");
				break;
			case "bp":
				add(p, today, true, "iSbp", "iDbp");
				break;
			case "gps":
				add(p, today, true, "longtitude", "latitude", "srcLongitude", "srcLatitude", "timezone");
				break;
			case "hourly":
				add(p, today, false, "totalsteps", "pulse");
				break;
			case "daily":
				add(p, today, false, "steps", "carl", "index");
				break;
			default:
				throw new IllegalArgumentException("unknown line: " + line);
			}
		}
	}

	/** kind accountid dayOffset [HHmmss] field... */
	void add(String[] p, LocalDate today, boolean timed, String... names) {
		Row r = new Row();
		r.accountid = p[1];
		r.date = today.plusDays(Integer.parseInt(p[2]));
		int i = 3;
		if (timed) {
			r.time = r.date.format(DAY) + p[i++];
		}
		for (String name : names) {
			r.fields.put(name, p[i++]);
		}
		rows.computeIfAbsent(p[0], k -> new ArrayList<>()).add(r);
	}

	List<Row> select(String kind, String accountid, Predicate<Row> filter, boolean newestFirst) {
		List<Row> result = new ArrayList<>();
		for (Row r : rows.getOrDefault(kind, new ArrayList<>())) {
			if (r.accountid.equals(accountid) && filter.test(r)) {
				result.add(r);
			}
		}
		Comparator<Row> order = Comparator.comparing((Row r) -> r.date).thenComparing(r -> r.time == null ? "" : r.time);
		result.sort(newestFirst ? order.reversed() : order);
		return result;
	}

	static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	static String str(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String fail(String msg) {
		return "{\"result\":\"0\",\"errormsg\":" + str(msg) + "}";
	}

	/** 每条记录一个对象，字段值为字符串 */
	static String objects(List<Row> list, String... names) {
		StringBuilder sb = new StringBuilder("[");
		for (Row r : list) {
			sb.append(sb.length() > 1 ? "," : "").append("{");
			for (int i = 0; i < names.length; i++) {
				String value = names[i].equals("time") || names[i].equals("receivetime") ? r.time : r.fields.get(names[i]);
				sb.append(i > 0 ? "," : "").append(str(names[i])).append(":").append(str(value));
			}
			sb.append("}");
		}
		return sb.append("]").toString();
	}

	/** 每条记录取一个字段，数字数组 */
	static String numbers(List<Row> list, String name) {
		List<String> values = new ArrayList<>();
		for (Row r : list) {
			values.add(name == null ? str(r.date.format(DAY)) : r.fields.get(name));
		}
		return "[" + String.join(",", values) + "]";
	}

	static String ok(String data) {
		return "{\"result\":\"1\",\"data\":" + data + "}";
	}

	String handle(String page, Map<String, String> q) throws Exception {
		String type = q.getOrDefault("type", "");
		if (page.equals("XatAndroid.aspx") && type.equals("T1")) {
			Account a = accountsByName.get(q.getOrDefault("account", ""));
			if (a == null) {
				return "{\"result\":\"3\",\"errormsg\":\"no such account\"}";
			}
			if (!a.pwd.equals(q.get("pwd"))) {
				return fail("wrong password");
			}
			a.loginTime = LocalDateTime.now(ZoneOffset.UTC);
			return "{\"result\":\"1\",\"time\":" + str(a.loginTime.format(FULL)) + ",\"accountid\":" + str(a.accountid)
					+ ",\"withservice\":" + str(a.withservice) + ",\"sim\":" + str(a.sim) + ",\"age\":" + str(a.age)
					+ ",\"cardno\":" + str(a.cardno) + "}";
		}
		Account a = accountsById.get(q.getOrDefault("accountid", ""));
		if (a == null || a.loginTime == null
				|| !md5(a.accountid + a.loginTime.plusHours(8).format(DAY)).equals(q.get("key"))) {
			return fail("wrong key");
		}
		String id = a.accountid;
		if (page.equals("App.aspx")) {
			return app(a, type, q);
		}
		switch (type) {
		case "T4": {
			String month = q.getOrDefault("month", "");
			List<Row> days = select("daily", id, r -> r.date.format(DAY).startsWith(month), false);
			return "{\"result\":\"1\",\"data\":" + numbers(days, "steps") + ",\"date\":" + numbers(days, null)
					+ ",\"carl\":" + numbers(days, "carl") + "}";
		}
		case "T5": {
			String start = q.getOrDefault("starttime", ""), end = q.getOrDefault("endtime", "");
			List<Row> days = select("hourly", id, r -> inRange(r, start, end), false);
			StringBuilder sb = new StringBuilder("[");
			for (Row r : days) {
				sb.append(sb.length() > 1 ? "," : "").append("{\"date\":").append(str(r.date.format(DAY)))
						.append(",\"totalsteps\":[").append(r.fields.get("totalsteps"))
						.append("],\"pulse\":[").append(r.fields.get("pulse")).append("]}");
			}
			return ok(sb.append("]").toString());
		}
		case "T11":
			return ok(objects(recent(select("heart", id, r -> true, true), q), "pulse", "time"));
		case "T12":
			return ok(objects(recent(select("gps", id, r -> true, true), q),
					"longtitude", "latitude", "srcLongitude", "srcLatitude", "receivetime", "timezone"));
		case "T13":
		case "T14":
			// 真正的服务器会向设备下达指令；替身只接受
			return "{\"result\":\"1\"}";
		case "T15": {
			String month = q.getOrDefault("month", "");
			List<Row> days = select("daily", id, r -> r.date.format(DAY).startsWith(month), false);
			StringBuilder sb = new StringBuilder("[");
			for (Row r : days) {
				sb.append(sb.length() > 1 ? "," : "").append("{\"date\":").append(str(r.date.format(DAY)))
						.append(",\"index\":").append(str(r.fields.get("index"))).append("}");
			}
			return ok(sb.append("]").toString());
		}
		case "T16":
			return ok(objects(recent(select("bp", id, r -> true, true), q), "iSbp", "iDbp", "time"));
		case "T20": {
			String start = q.getOrDefault("starttime", ""), end = q.getOrDefault("endtime", "");
			return ok(numbers(select("daily", id, r -> inRange(r, start, end), false), "steps"));
		}
		default:
			return fail("unknown type " + type);
		}
	}

	static boolean inRange(Row r, String start, String end) {
		String day = r.date.format(DAY);
		return day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
	}

	static List<Row> recent(List<Row> newestFirst, Map<String, String> q) {
		int n = Integer.parseInt(q.getOrDefault("recent", "0"));
		return newestFirst.subList(0, Math.min(n, newestFirst.size()));
	}

	String app(Account a, String type, Map<String, String> q) {
		Map<String, String> s = a.settings;
		switch (type) {
		case "T1001":
			s.put("smsalarm", q.getOrDefault("smsalarm", ""));
			break;
		case "T1002":
			s.put("heartInterval", q.getOrDefault("heartInterval", ""));
			break;
		case "T1003":
			s.put("gpsInterval", q.getOrDefault("gpsInterval", ""));
			break;
		case "T1004":
			List<String> sos = new ArrayList<>();
			for (String k : new String[] { "sos1", "sos2", "sos3" }) {
				if (q.getOrDefault(k, "").matches("\\d+")) {
					sos.add(q.get(k));
				}
			}
			s.put("sosnum", String.join(",", sos));
			break;
		case "T1005":
			s.put("family", q.getOrDefault("family", ""));
			break;
		case "T1006":
			s.put("originlat", q.getOrDefault("originlat", ""));
			s.put("originlng", q.getOrDefault("originlng", ""));
			s.put("radius", q.getOrDefault("radius", ""));
			break;
		case "T1007":
			String sosnum = s.getOrDefault("sosnum", "");
			return ok("{\"sosnum\":[" + sosnum + "],\"familynum\":" + str(s.getOrDefault("family", ""))
					+ ",\"gpsInterval\":" + str(s.getOrDefault("gpsInterval", "")) + ",\"heartInterval\":"
					+ str(s.getOrDefault("heartInterval", "")) + ",\"radius\":" + str(s.getOrDefault("radius", ""))
					+ ",\"originlat\":" + str(s.getOrDefault("originlat", "")) + ",\"originlng\":"
					+ str(s.getOrDefault("originlng", "")) + ",\"smsalarm\":" + str(s.getOrDefault("smsalarm", "")) + "}");
		default:
			return fail("unknown type " + type);
		}
		return "{\"result\":\"1\"}";
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	synchronized void serve(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		try {
			body = handle(page, query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			body = fail(e.toString()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		XatServer server = new XatServer(Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8), LocalDate.now());
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		http.createContext("/XatAndroid.aspx", server::serve);
		http.createContext("/App.aspx", server::serve);
		http.start();
		System.out.println("XatServer listening on 127.0.0.1:" + http.getAddress().getPort());
	}
}
