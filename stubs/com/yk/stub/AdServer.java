/*
 * HttpServer hands every request to handle, which serves /files/ paths straight from class
 * resources and passes any other body, parsed as JSON, to answer. Any exception along either path,
 * such as a missing file, a body that is not JSON or an unknown path, turns into a 404 whose body
 * is the exception text. answer checks the sign before it looks at the path, so a bad sign gets
 * code 2 even on an unknown path. The {server} marks in placements.json are replaced with url() at
 * construction, so placement configs point back at this server's own port.
 */
package com.yk.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SDK's ad server, on 127.0.0.1 at a free port. Every post is JSON, signed as the
 * SDK signs it (MD5 of the salts around the params sorted by name), and a bad sign is refused.
 * POST /ad answers the config of the asked adPlcID from placements.json beside this class with a
 * new requestID, or "no ad"; POST /event and /report are recorded, and event 10 (the reward) is
 * answered with a result made from it. GET /files/NAME serves the files beside this class (the own
 * ads' image, video and APK).
 */
public final class AdServer {

    static final String PREFIX = "yk", SUFFIX = "ad";

    final HttpServer server;
    public final JSONObject placements;
    public final List<JSONObject> events = new CopyOnWriteArrayList<>(), reports = new CopyOnWriteArrayList<>();
    final AtomicInteger requestCount = new AtomicInteger();

    public AdServer() throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        placements = new JSONObject(new String(read("placements.json"), StandardCharsets.UTF_8).replace("{server}", url()));
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        try {
            if (path.startsWith("/files/")) {
                body = read(path.substring("/files/".length()));
            } else {
                body = answer(path, new JSONObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)))
                        .toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 404;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JSONObject answer(String path, JSONObject request) throws Exception {
        if (!sign(request).equals(request.optString("sign"))) {
            return new JSONObject().put("code", 2).put("msg", "bad sign");
        }
        JSONObject answer = new JSONObject().put("code", 0);
        switch (path) {
            case "/ad":
                JSONObject config = placements.optJSONObject(request.optString("adPlcID"));
                if (config == null) {
                    return new JSONObject().put("code", 1).put("msg", "no ad");
                }
                return answer.put("data", config).put("requestID", "req-" + requestCount.incrementAndGet());
            case "/event":
                events.add(request);
                if (request.optInt("eventType") == 10) {
                    answer.put("data", new JSONObject().put("adID", request.opt("adID"))
                            .put("userID", request.opt("detail")).put("extra", request.opt("extra")).put("rewarded", true));
                }
                return answer;
            case "/report":
                reports.add(request);
                return answer;
            default:
                throw new IOException("no such path " + path);
        }
    }

    static String sign(JSONObject request) throws Exception {
        List<String> names = new ArrayList<>();
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            names.add(keys.next());
        }
        names.remove("sign");
        Collections.sort(names);
        StringBuilder text = new StringBuilder(PREFIX);
        for (String name : names) {
            text.append(name).append('=').append(request.get(name)).append('&');
        }
        text.setLength(text.length() - (names.isEmpty() ? 0 : 1));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.append(SUFFIX).toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static byte[] read(String name) throws IOException {
        InputStream in = AdServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no file " + name);
        }
        return read(in);
    }

    static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
