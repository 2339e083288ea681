// Stand-in for the app's server: a small HTTP server on 127.0.0.1 answering the app's API.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves /index.php/Home/&lt;Controller&gt;/&lt;action&gt;[/key/value...] and /index.php/Home/?m=&lt;C&gt;&amp;a=&lt;a&gt;
 * (names match in any case), /files/&lt;name&gt; (images shipped in stubs), /uploads/&lt;name&gt; (files
 * the app uploaded) and /download/&lt;apk&gt; (the update file of a seed version). API answers are
 * always HTTP 200 with a JSON {@link Reply}; an unknown route answers res "-1".
 */
public final class MerchantServer {
	/** Name of the session cookie that {@link Request#login} sets. */
	static final String SESSION = "PHPSESSID";
	private static final String API = "/index.php/Home/";

	/** Every area's endpoints; a new area adds its register method here. */
	private static final List<Consumer<MerchantServer>> AREAS = List.of(
			AccountEndpoints::register,
			AddGoodEndpoints::register,
			CashierEndpoints::register,
			CheckCodeEndpoints::register,
			CommonEndpoints::register,
			GoodsEndpoints::register,
			HomeEndpoints::register,
			MessageEndpoints::register,
			OrderEndpoints::register,
			ProfitEndpoints::register,
			RecommendEndpoints::register,
			RegisterEndpoints::register,
			SettingEndpoints::register,
			ShopEndpoints::register);

	private final HttpServer http;
	private final ExecutorService executor;
	private final State state;
	private final Path uploads;
	private final Map<String, Endpoint> routes = new HashMap<>();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private int uploadSeq;

	private MerchantServer(HttpServer http) throws IOException {
		this.http = http;
		this.state = new State(host());
		this.uploads = Files.createTempDirectory("merchant-uploads-");
		this.executor = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "merchant-server");
			t.setDaemon(true);
			return t;
		});
		AREAS.forEach(area -> area.accept(this));
		http.createContext("/", this::serve);
		http.setExecutor(executor);
	}

	/** Starts a server on 127.0.0.1 at the port (0 = any free port), with the seed state. */
	public static MerchantServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		MerchantServer s = new MerchantServer(http);
		http.start();
		return s;
	}

	/** Registers an endpoint; controller and action match in any case. */
	public void on(String controller, String action, Endpoint endpoint) {
		routes.put(key(controller, action), endpoint);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** "127.0.0.1:port" */
	public String host() {
		return "127.0.0.1:" + port();
	}

	/** The value for HttpClientConfig.BASE_URL. */
	public String baseUrl() {
		return "http://" + host() + API;
	}

	/** The live state, e.g. for a test to set something up. */
	public State state() {
		return state;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
		try (var files = Files.list(uploads)) {
			for (Path f : files.toList())
				Files.deleteIfExists(f);
			Files.deleteIfExists(uploads);
		} catch (IOException e) {
			// a left temp folder does no harm
		}
	}

	private static String key(String controller, String action) {
		return (controller + "/" + action).toLowerCase(Locale.ROOT);
	}

	private void serve(HttpExchange ex) {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/uploads/"))
				sendFile(ex, name(path) == null ? null : Files.readAllBytes(uploads.resolve(name(path))), path);
			else if (path.startsWith("/files/"))
				sendFile(ex, resource(name(path)), path);
			else if (path.startsWith("/download/"))
				sendFile(ex, apk(path), path);
			else
				api(ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String name(String path) {
		String n = path.substring(path.lastIndexOf('/') + 1);
		return n.isEmpty() || n.startsWith(".") ? null : n;
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = name == null ? null : MerchantServer.class.getResourceAsStream("/files/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	/** The update file of the seed version whose apk_file names this path: a small zip. */
	private byte[] apk(String path) throws IOException {
		for (JsonObject v : state.table("versions")) {
			if (!State.s(v, "apk_file").endsWith(path))
				continue;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				ZipEntry entry = new ZipEntry("version.txt");
				// A fixed time, so the same version is always the same file.
				entry.setTime(0);
				zip.putNextEntry(entry);
				zip.write(("versionname=" + State.s(v, "versionname") + "\nversioncode=" + State.s(v, "versioncode") + "\n")
						.getBytes(StandardCharsets.UTF_8));
			}
			return out.toByteArray();
		}
		return null;
	}

	private static void sendFile(HttpExchange ex, byte[] data, String path) throws IOException {
		if (data == null) {
			send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = path.endsWith(".png") ? "image/png" : path.matches("(?i).*\\.jpe?g$") ? "image/jpeg"
				: path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		send(ex, 200, type, data);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	private void api(HttpExchange ex) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		Map<String, Request.Upload> files = new LinkedHashMap<>();
		Forms.urlencoded(ex.getRequestURI().getRawQuery(), params);

		// /index.php/Home/<Controller>/<action>/k/v..., or ?m=&a= when the path has no action
		String path = ex.getRequestURI().getPath();
		String rest = path.regionMatches(true, 0, API, 0, API.length()) ? path.substring(API.length()) : "";
		List<String> segs = new ArrayList<>();
		for (String s : rest.split("/"))
			if (!s.isEmpty())
				segs.add(s);
		for (int i = 2; i + 1 < segs.size(); i += 2)
			params.put(segs.get(i), segs.get(i + 1));

		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		byte[] body = ex.getRequestBody().readAllBytes();
		if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
			for (Forms.Part p : Forms.multipart(body, Forms.headerParam(type, "boundary"))) {
				if (p.filename() == null)
					params.put(p.name(), p.text());
				else if (!p.filename().isEmpty() || p.data().length > 0)
					files.put(p.name(), save(p));
			}
		} else if (body.length > 0) {
			Forms.urlencoded(new String(body, StandardCharsets.UTF_8), params);
		}

		String controller = segs.size() >= 2 ? segs.get(0) : params.getOrDefault("m", "");
		String action = segs.size() >= 2 ? segs.get(1) : params.getOrDefault("a", "");
		Map<String, String> cookies = new HashMap<>();
		for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
			for (String c : h.split(";"))
				if (c.contains("="))
					cookies.put(c.substring(0, c.indexOf('=')).trim(), c.substring(c.indexOf('=') + 1).trim());

		Request req = new Request(ex.getRequestMethod(), controller, action, params, files, cookies, state, host());
		Endpoint endpoint = routes.get(key(controller, action));
		Object out;
		try {
			out = endpoint == null ? Reply.fail("-1", "没有该接口: " + (segs.size() >= 2 || !controller.isEmpty() ? controller + "/" + action : path))
					: endpoint.handle(req);
		} catch (Exception e) {
			e.printStackTrace();
			out = Reply.fail("-1", "服务器错误: " + e);
		}
		for (String c : req.setCookies)
			ex.getResponseHeaders().add("Set-Cookie", c);

		if (out instanceof String html) {
			log(req, "html");
			send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			return;
		}
		Reply reply;
		if (out instanceof Reply r)
			reply = r;
		else if (out instanceof Map<?, ?> m) {
			reply = Reply.ok();
			m.forEach((k, v) -> reply.put(String.valueOf(k), v));
		} else
			reply = Reply.ok().with("data", out);
		log(req, "res " + reply.get("res"));
		send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private Request.Upload save(Forms.Part p) throws IOException {
		String original = p.filename().substring(Math.max(p.filename().lastIndexOf('/'), p.filename().lastIndexOf('\\')) + 1);
		String name = (++uploadSeq) + "-" + (original.isEmpty() ? "file" : original.replaceAll("[^A-Za-z0-9._-]", "_"));
		Path f = uploads.resolve(name);
		Files.write(f, p.data());
		return new Request.Upload(p.name(), original, f, "http://" + host() + "/uploads/" + name);
	}

	private static void log(Request r, String result) {
		String params = r.params.toString();
		System.out.println("[server] " + r.method + " " + r.controller + "/" + r.action + " "
				+ (params.length() > 200 ? params.substring(0, 200) + "...}" : params)
				+ (r.files.isEmpty() ? "" : " files " + r.files.keySet()) + " -> " + result);
	}

	/** Runs the server alone: java ... stubs.server.MerchantServer [port] (default 8080). */
	public static void main(String[] args) throws IOException {
		MerchantServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		System.out.println("Merchant server at " + s.baseUrl() + " (set HttpClientConfig.BASE_URL to it)");
		System.out.println("Seed logins (phone / password):");
		for (JsonObject a : s.state.table("accounts"))
			if (!State.s(a, "password").isEmpty())
				System.out.println("  " + State.s(a, "tel") + " / " + State.s(a, "password") + "  " + State.s(a, "username")
						+ ", level " + State.s(a, "level") + ", uid " + State.s(a, "uid") + ", shopid " + State.s(a, "shopid"));
	}
}
