// Stand-in for the product server (config, statistics upload, device reports), which can't be had here.
// A plain HTTP server on 127.0.0.1 (a free loopback port). The code's paths are hidden (""), so its requests arrive at
// the root path: each is kept (method, path, headers, body) and answered with the empty envelope the code's parsers read,
// {"code":0,"msg":"","data":[]}, or the envelope a test set with answer() for requests sending a given text. Any other
// path is unknown: HTTP 500 with an error envelope, the server error the code handles. Start it and point
// HostProvider at it: System.setProperty("cleaner.server.url", server.getUrl()).
package com.lorvaria.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ProductServerStub {

    public static final String OK_ENVELOPE = "{\"code\":0,\"msg\":\"\",\"data\":[]}";
    public static final String ERROR_ENVELOPE = "{\"code\":500,\"msg\":\"unknown path\",\"data\":null}";

    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Received(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, String> answers = new LinkedHashMap<>();

    private ProductServerStub(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port. */
    public static ProductServerStub start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ProductServerStub stub = new ProductServerStub(http);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    /** The base address, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Answers root-path requests whose body contains {@code bodyPart} with {@code envelope} instead of the empty one
     * (the paths are hidden, so a test tells a request apart by what it sends).
     */
    public synchronized void answer(String bodyPart, String envelope) {
        answers.put(bodyPart, envelope);
    }

    public synchronized List<Received> getReceived() {
        return new ArrayList<>(received);
    }

    /** Waits up to timeoutMs until at least count requests have arrived; returns whether they did. */
    public synchronized boolean awaitRequests(int count, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        while (received.size() < count) {
            long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String answerFor(String body) {
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            if (body.contains(entry.getKey())) {
                return entry.getValue();
            }
        }
        return OK_ENVELOPE;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
        String path = exchange.getRequestURI().getPath();
        boolean known = path.isEmpty() || "/".equals(path);
        String answer = known ? answerFor(body) : ERROR_ENVELOPE;
        // Kept before the answer goes out, so a caller that has its answer finds its request here.
        synchronized (this) {
            received.add(new Received(exchange.getRequestMethod(), path, headers, body));
            notifyAll();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 500, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
