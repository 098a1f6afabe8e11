// Stand-in for the remote config server: a JDK HttpServer on 127.0.0.1 that answers POST /config
// with the config for the package asked (config.json beside it: the "default" entry, overlaid by
// the package's own entry), laid over the raw config the app sends; configs merge key by key per id.
// It also serves the ad config (AdConfigHandler, /adconfig).
package com.normelor.stubserver;

import android.content.Context;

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
import java.util.Iterator;

public class ConfigServer {

    private static HttpServer server;

    public static synchronized void start(Context ctx) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/config", ConfigServer::config);
                server.createContext(AdConfigHandler.PATH, new AdConfigHandler());
                server.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ctx.getSharedPreferences("servers", 0).edit()
                .putString("config", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    private static void config(HttpExchange ex) throws IOException {
        int status = 200;
        String answer;
        try {
            JSONObject request = new JSONObject(read(ex.getRequestBody()));
            JSONObject data = new JSONObject(read(ConfigServer.class.getResourceAsStream("config.json")));
            String raw = request.optString("raw", "");
            JSONObject result = raw.startsWith("{") ? new JSONObject(raw) : new JSONObject();
            merge(result, data.getJSONObject("default"));
            JSONObject own = data.optJSONObject(request.optString("pkg"));
            if (own != null) {
                merge(result, own);
            }
            answer = result.toString();
        } catch (JSONException e) {
            status = 400;
            answer = "{\"error\":\"" + e.getMessage().replace('"', '\'') + "\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Copies from's keys into to; objects under the same key merge the same way. */
    private static void merge(JSONObject to, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = from.get(key);
            JSONObject existing = to.optJSONObject(key);
            if (value instanceof JSONObject && existing != null) {
                merge(existing, (JSONObject) value);
            } else {
                to.put(key, value instanceof JSONObject ? new JSONObject(value.toString()) : value);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
