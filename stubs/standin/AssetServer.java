package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Stand-in for the app's asset server: serves a folder on a loopback port.
 * GET /list?category=C&page=P&pageSize=N gives one page of the packages in folder/C (files named
 * uuid.version.C, with an optional cover uuid.png beside them) as JSON
 * {"hasNext":..., "list":[{"uuid","name","version","cover","size","url"}]}; GET /files/PATH gives
 * folder/PATH (packages, covers, the developer apps list).
 * Run: java -cp target/classes standin.AssetServer FOLDER [PORT]   (port 8080 by default, 0 = free)
 */
public class AssetServer {
    public final File folder;
    public final HttpServer server;

    public AssetServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/list", this::list);
        server.createContext("/files/", this::file);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AssetServer server = new AssetServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + server.folder.getAbsolutePath() + " at " + server.url());
    }

    private void list(HttpExchange exchange) throws IOException {
        HashMap<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String category = query.getOrDefault("category", "");
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "20"));
        File dir = new File(folder, category);
        File[] packages = dir.listFiles((d, name) -> name.matches("[^.]+\\.\\d+\\." + category));
        if (packages == null) {
            packages = new File[0];
        }
        Arrays.sort(packages);
        StringBuilder json = new StringBuilder("{\"hasNext\":" + ((page + 1) * pageSize < packages.length) + ",\"list\":[");
        for (int i = page * pageSize; i < Math.min((page + 1) * pageSize, packages.length); i++) {
            String[] parts = packages[i].getName().split("\\.");
            String base = url() + "files/" + category + "/";
            json.append(i > page * pageSize ? "," : "")
                    .append("{\"uuid\":\"").append(parts[0]).append("\",\"name\":\"").append(parts[0])
                    .append("\",\"version\":").append(parts[1]);
            if (new File(dir, parts[0] + ".png").isFile()) {
                json.append(",\"cover\":\"").append(base).append(parts[0]).append(".png\"");
            }
            json.append(",\"size\":").append(packages[i].length())
                    .append(",\"url\":\"").append(base).append(packages[i].getName()).append("\"}");
        }
        send(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
