/*
 * Stand-in for the maker's ad server, an ad service that is not rebuilt here. On a loopback port it
 * answers the POSTs of DownloadListIcon and DownloadGift with the apps it is given, and serves
 * their icons.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServer {

	public static final String LIST = "/www/get_jsr_app_ad_list.php";
	public static final String GIFT = "/www/get_jsr_app_ad_gift.php";

	private final HttpServer server;

	/**
	 * apps maps each path to its rows of {app name, package name, icon file}.
	 */
	public AdServer(Map<String, List<String[]>> apps) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		for (Map.Entry<String, List<String[]>> e : apps.entrySet()) {
			String path = e.getKey();
			List<String[]> rows = e.getValue();
			server.createContext(path, ex -> answer(ex, path, rows));
		}
		server.start();
	}

	/**
	 * Reads tab-separated rows of path, app name, package name and icon file, the icon beside the
	 * list.
	 */
	public static Map<String, List<String[]>> read(File list) throws IOException {
		Map<String, List<String[]>> apps = new LinkedHashMap<>();
		for (String line : Files.readAllLines(list.toPath())) {
			String[] f = line.split("\t");
			apps.computeIfAbsent(f[0], k -> new ArrayList<>()).add(
					new String[] {f[1], f[2], new File(list.getParentFile(), f[3]).getPath()});
		}
		return apps;
	}

	public String address() {
		InetSocketAddress a = server.getAddress();
		return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * A GET with ?icon=i sends the icon of row i. A POST that carries a pid gets the list, with
	 * success 1 when it holds any app.
	 */
	private void answer(HttpExchange ex, String path, List<String[]> rows) throws IOException {
		String query = ex.getRequestURI().getQuery();
		if (query != null && query.startsWith("icon=")) {
			String[] row = rows.get(Integer.parseInt(query.substring(5)));
			send(ex, "image/png", Files.readAllBytes(new File(row[2]).toPath()));
			return;
		}
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		boolean asked = body.matches("(.*&)?pid=[^&]+.*");
		try {
			JSONArray list = new JSONArray();
			for (int i = 0; asked && i < rows.size(); i++) {
				list.put(new JSONObject().put("app_name", rows.get(i)[0])
						.put("package_name", rows.get(i)[1])
						.put("icon_url", address() + path + "?icon=" + i));
			}
			JSONObject obj = new JSONObject().put("success", list.length() > 0 ? 1 : 0)
					.put("app_list", list);
			send(ex, "application/json", obj.toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
