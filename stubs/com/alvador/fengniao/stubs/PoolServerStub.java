package com.alvador.fengniao.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game's SDK server, for the tests and the example only. It listens on 127.0.0.1
 * at the port that src/main/assets/poolsdk.xml names, and answers the login check, the order and
 * the report from what each request holds.
 */
public class PoolServerStub {
    /**
     * Each report's form fields, in the order they arrived.
     */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private static final AtomicLong orderCount = new AtomicLong();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String config = new String(Files.readAllBytes(Paths.get("src/main/assets/poolsdk.xml")),
                StandardCharsets.UTF_8);
        Matcher port = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)/").matcher(config);
        port.find();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(port.group(1))), 0);
        server.createContext("/", PoolServerStub::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JSONObject answer;
        try {
            if (path.equals("/login/check")) {
                answer = loginCheck(new JSONObject(form(body(exchange)).get("data")));
            } else if (path.startsWith("/pay/order/")) {
                answer = order(new JSONObject(form(exchange.getRequestURI().getRawQuery()).get("data")));
            } else if (path.equals("/report")) {
                Map<String, String> fields = form(body(exchange));
                reports.add(fields);
                System.out.println("[report] " + fields.get("event") + " " + fields);
                answer = new JSONObject().put("code", 1).put("message", "ok");
            } else {
                status = 404;
                answer = new JSONObject().put("code", 0).put("message", "no such path: " + path);
            }
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Code 1 with the login's fields and a sign over them; code 0 when openId is empty.
     */
    private static JSONObject loginCheck(JSONObject data) throws Exception {
        String openId = data.optString("openId");
        if (openId.isEmpty()) {
            return new JSONObject().put("code", 0).put("message", "openId is empty");
        }
        String timestamp = data.optString("timestamp");
        String serverSign = md5(data.optString("gameSimpleName") + openId + timestamp + data.optString("sign"));
        return new JSONObject().put("code", 1).put("message", "ok").put("openId", openId)
                .put("serverSign", serverSign).put("timestamp", timestamp)
                .put("userType", data.optString("userType")).put("other", data.optString("other"));
    }

    /**
     * Code 1 with a new order for the request; code 0 when postAmount is not a positive number.
     */
    private static JSONObject order(JSONObject request) throws Exception {
        double amount;
        try {
            amount = Double.parseDouble(request.optString("postAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return new JSONObject().put("code", 0).put("message", "postAmount must be a positive number");
        }
        JSONObject product = new JSONObject().put("productId", request.optString("productId"))
                .put("productName", request.optString("productName")).put("amount", request.optString("postAmount"));
        JSONObject data = new JSONObject()
                .put("queryId", System.currentTimeMillis() + "-" + orderCount.incrementAndGet())
                .put("serverId", request.optString("serverId")).put("playerId", request.optString("playerId"))
                .put("postTime", String.valueOf(System.currentTimeMillis() / 1000))
                .put("postAmount", request.optString("postAmount")).put("productId", request.optString("productId"))
                .put("currency", "RMB").put("custom", request.optString("custom"))
                .put("other", request.optString("otherInfo")).put("products", new JSONArray().put(product).toString());
        return new JSONObject().put("code", 1).put("message", "ok").put("data", data);
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new TreeMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
