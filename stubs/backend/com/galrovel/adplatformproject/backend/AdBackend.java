// Stand-in for the app's own ad backend (HttpManager.baseUrl): a small in-process HTTP server
// that records uploaded ad events and answers the device check from what it has recorded.
package com.galrovel.adplatformproject.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdBackend {
    private final Gson gson = new Gson();
    private final int dailyLimit;
    private final List<JsonObject> events = new ArrayList<>();
    private HttpServer server;
    private int port;

    public AdBackend() {
        this(10);
    }

    /**
     * @param dailyLimit successful shows a device may have a day before needLoad turns false
     */
    public AdBackend(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * Starts on a free port of this machine (after a stop, on the same port again) and returns the
     * base URL to give as ad.baseUrl.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = server.getAddress().getPort();
        server.createContext("/updateEventMethod", exchange -> {
            JsonObject event = readBody(exchange);
            synchronized (events) {
                events.add(event);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            answer(exchange, reply);
        });
        server.createContext("/checkAdLoadMethod", exchange -> answer(exchange, check(readBody(exchange))));
        server.start();
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The events uploaded so far, as received.
     */
    public List<JsonObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private JsonObject check(JsonObject request) {
        String androidId = request.has("androidId") ? request.get("androidId").getAsString() : "";
        String today = day(System.currentTimeMillis());
        int showCount = 0;
        int failShow = 0;
        for (JsonObject event : events()) {
            if (!event.has("androidId") || !androidId.equals(event.get("androidId").getAsString())
                    || !today.equals(day(event.get("createTime").getAsLong()))) {
                continue;
            }
            int state = event.get("adLoadState").getAsInt();
            if (state == 1) {
                showCount++;
            } else if (state == 2) {
                failShow++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("androidId", androidId);
        data.addProperty("dayTime", today);
        data.addProperty("showCount", showCount);
        data.addProperty("failShow", failShow);
        data.addProperty("needLoad", showCount < dailyLimit);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private void answer(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
