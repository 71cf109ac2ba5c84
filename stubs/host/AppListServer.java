// Stand-in for the app-list server (stubs/host): a JDK HTTP server on 127.0.0.1 that answers a POST
// to main.php, gift.php or list.php with the catalogue's apps of that page, leaving out the package
// that asks as "pid", and serves their icons. Used by the start and the tests.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServerUrls;

public class AppListServer implements AutoCloseable {

	public static final Path HOME = Paths.get("stubs", "host");

	private final HttpServer server;
	private final List<String> catalogue;

	/** Serves the catalogue file, lines of tab-separated pages, app_name, package_name and icon. */
	public AppListServer(Path catalogueFile) throws IOException {
		catalogue = Files.readAllLines(catalogueFile, StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Starts the server on the catalogue of stubs/host and points ServerUrls at it. */
	public static AppListServer startForApp() throws IOException {
		AppListServer server = new AppListServer(HOME.resolve("catalogue.tsv"));
		ServerUrls.mainUrl = server.url("main.php");
		ServerUrls.giftUrl = server.url("gift.php");
		ServerUrls.listUrl = server.url("list.php");
		return server;
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		int status = 200;
		if (path.startsWith("icons/") && Files.isRegularFile(HOME.resolve(path))) {
			body = Files.readAllBytes(HOME.resolve(path));
		} else if (path.endsWith(".php") && exchange.getRequestMethod().equals("POST")) {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			body = appList(path.substring(0, path.length() - 4), formValue(form, "pid")).getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			body = new byte[0];
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String formValue(String form, String name) {
		for (String pair : form.split("&"))
			if (pair.startsWith(name + "="))
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return "";
	}

	private String appList(String page, String pid) {
		try {
			JSONArray apps = new JSONArray();
			for (String line : catalogue) {
				String[] app = line.split("\t");
				if (line.startsWith("#") || app.length < 4 || !List.of(app[0].split(",")).contains(page) || app[2].equals(pid))
					continue;
				apps.put(new JSONObject().put("app_name", app[1]).put("package_name", app[2])
						.put("infinity_icon", url("icons/" + app[3])));
			}
			return new JSONObject().put("success", apps.length() > 0 ? 1 : 0).put("app_list", apps).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
