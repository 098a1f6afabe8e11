// Stand-in for the ad config service of the config server (path /adconfig): answers the app's
// AdConfigManager with the whole of ad_config.json beside this file, whatever config key it
// asks about (the key is echoed back); a request without a key is refused with 400.
package com.normelor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

public class AdConfigHandler implements HttpHandler {
    public static final String PATH = "/adconfig";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String key = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("key=")) key = URLDecoder.decode(pair.substring(4), "UTF-8");
            }
        }
        byte[] body;
        int status = 200;
        try {
            if (key == null || key.isEmpty()) throw new IllegalArgumentException("no config key");
            JSONObject config = new JSONObject(read());
            config.put("key", key);
            body = config.toString().getBytes("UTF-8");
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read() throws IOException {
        try (InputStream in = AdConfigHandler.class.getResourceAsStream("ad_config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
