// Stand-in for the device-id (ADIU) server: a JDK HttpServer on 127.0.0.1 that reads the device
// header the app packs (length-prefixed strings ending in a 0 byte) and answers a stable device id
// made from its maker, model and Android id, or status 0 when the header is malformed.
package com.normelor.stubserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class DeviceServer {

    private static HttpServer server;

    public static synchronized void start(Context ctx) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/ws/device/adius", DeviceServer::adius);
                server.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ctx.getSharedPreferences("servers", 0).edit()
                .putString("device", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    private static void adius(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        List<String> fields = new ArrayList<>();
        int i = 0;
        while (fields.size() < 12 && i < body.length && i + 1 + (body[i] & 0xff) <= body.length) {
            int len = body[i] & 0xff;
            fields.add(new String(body, i + 1, len, StandardCharsets.UTF_8));
            i += 1 + len;
        }
        String json;
        if (fields.size() < 12 || i >= body.length || body[i] != 0 || !"Android".equals(fields.get(1))) {
            json = "{\"status\":\"0\",\"info\":\"bad device header\"}";
        } else {
            // fields: sdk, os, app, version name, version code, maker, model, device, net, imei, android id, mac
            json = "{\"status\":\"1\",\"adiu\":\"" + sha1(fields.get(5) + "|" + fields.get(6) + "|" + fields.get(10)) + "\"}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
