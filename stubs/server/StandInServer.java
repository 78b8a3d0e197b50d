// Stand-in for the app's backend, which cannot be had here: answers the paths the app calls from the JSON
// files under stubs/server/data, answers writes with success, and records each request it gets.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {

    /** One request as the server saw it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final String OK = "{\"code\":100,\"message\":\"ok\"}";

    private final HttpServer server;
    private final File data;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    /** Listens on 127.0.0.1 at the port of the given base URL (R.string.host), serving files under dataDir. */
    public StandInServer(String baseUrl, File dataDir) throws IOException {
        data = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request whose path ends with the given suffix, or null. */
    public Request last(String pathSuffix) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(pathSuffix)) return all.get(i);
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body));
        byte[] answer;
        String type = "application/json; charset=utf-8";
        File json = find(path, ".json");
        File folder = path.endsWith(".zip") ? new File(data, path.substring(0, path.length() - 4)) : null;
        if (json != null) {
            answer = Files.readAllBytes(json.toPath());
        } else if (folder != null && folder.isDirectory()) {
            answer = zip(folder);
            type = "application/zip";
        } else {
            File file = new File(data, path);
            answer = file.isFile() ? Files.readAllBytes(file.toPath()) : OK.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** data/a/b/c.json, else data/a/b/_.json for a path whose last part is an id. */
    private File find(String path, String suffix) {
        File exact = new File(data, path + suffix);
        if (exact.isFile()) return exact;
        int slash = path.lastIndexOf('/');
        File any = new File(data, path.substring(0, slash + 1) + "_" + suffix);
        return slash > 0 && any.isFile() ? any : null;
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addTo(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void addTo(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                addTo(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }
}
