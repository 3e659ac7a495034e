package server;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine.
 * PUT keeps the body (data or a media file) under its path; GET answers with what a path holds,
 * else with the names of its children, one a line, else 404.
 * The start and the tests run it in-process: new BackendServer(port), 0 for any free port.
 */
public class BackendServer {
    private final ConcurrentSkipListMap<String, byte[]> store = new ConcurrentSkipListMap<>();
    private final HttpServer http;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public byte[] get(String path) {
        byte[] value = store.get(path);
        if (value != null)
            return value;
        Set<String> children = new LinkedHashSet<>();
        for (String key : store.tailMap(path + "/").keySet()) {
            if (!key.startsWith(path + "/"))
                break;
            children.add(key.substring(path.length() + 1).split("/")[0]);
        }
        return children.isEmpty() ? null : String.join("\n", children).getBytes();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (exchange.getRequestMethod().equals("PUT"))
            store.put(path, exchange.getRequestBody().readAllBytes());
        else
            body = get(path);
        exchange.sendResponseHeaders(body == null && !exchange.getRequestMethod().equals("PUT") ? 404 : 200,
                body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null)
                out.write(body);
        }
    }
}
