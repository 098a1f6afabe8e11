// Stand-in for the ringtone catalogue server the app's RingClient talks to: a JDK HttpServer on
// 127.0.0.1 answering from rings.json beside it; audio is a WAV tone it synthesizes per ring, covers
// are one-colour PNGs it draws per ring. Items of type 1 (the spoken weather broadcast) have neither.
package com.normelor.stubserver;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class RingServer {
    private static final int PAGE = 10;
    private static HttpServer server;
    private static JsonObject data;

    public static synchronized void start(Context ctx) {
        try {
            if (server == null) {
                data = new JsonParser().parse(new InputStreamReader(
                        RingServer.class.getResourceAsStream("rings.json"), StandardCharsets.UTF_8)).getAsJsonObject();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", RingServer::handle);
                server.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ctx.getSharedPreferences("servers", 0).edit().putString("ring", base()).commit();
    }

    private static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.equals("/columns")) {
                JsonObject answer = new JsonObject();
                answer.add("columns", data.get("columns"));
                send(ex, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/hotwords")) {
                JsonObject answer = new JsonObject();
                answer.add("words", data.get("hotwords"));
                send(ex, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/rings") || path.equals("/search")) {
                send(ex, "application/json", rings(q).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/audio/") && ring(path) != null) {
                send(ex, "audio/wav", wav(ring(path)));
            } else if (path.startsWith("/cover/") && ring(path) != null) {
                send(ex, "image/png", png(ring(path).get("hz").getAsInt()));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    /** /rings?col=&page= (col "hot": every ring, most listened first) or /search?q=&page=. */
    private static String rings(Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        String col = q.get("col");
        String word = q.get("q");
        for (JsonElement e : data.getAsJsonArray("rings")) {
            JsonObject r = e.getAsJsonObject();
            boolean match = word != null
                    ? r.get("title").getAsString().contains(word) || r.get("artist").getAsString().contains(word)
                    : "hot".equals(col) || r.getAsJsonArray("cols").toString().contains("\"" + col + "\"");
            if (match) {
                found.add(r);
            }
        }
        if ("hot".equals(col)) {
            found.sort((a, b) -> b.get("listen").getAsInt() - a.get("listen").getAsInt());
        }
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(found.size(), page * PAGE); i++) {
            JsonObject r = found.get(i);
            JsonObject item = new JsonObject();
            String id = r.get("ringId").getAsString();
            int type = r.has("type") ? r.get("type").getAsInt() : 0;
            item.addProperty("type", type);
            item.addProperty("ringId", id);
            item.addProperty("title", r.get("title").getAsString());
            item.addProperty("artist", r.get("artist").getAsString());
            item.addProperty("album", word != null ? "search" : col);
            item.addProperty("listenCount", r.get("listen").getAsString());
            item.addProperty("icon", r.get("icon").getAsString());
            // a spoken item (type 1) has no tone or cover: the app speaks the weather for it
            if (type == 0) {
                item.addProperty("duration", r.get("seconds").getAsString());
                item.addProperty("path", base() + "audio/" + id + ".wav");
                item.addProperty("coverPath", base() + "cover/" + id + ".png");
            }
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("ringTones", list);
        answer.addProperty("more", found.size() > page * PAGE);
        return new Gson().toJson(answer);
    }

    private static JsonObject ring(String path) {
        String id = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*", "");
        for (JsonElement e : data.getAsJsonArray("rings")) {
            if (e.getAsJsonObject().get("ringId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 8 kHz 8-bit mono PCM: the ring's tone, beeping twice a second, for its length. */
    private static byte[] wav(JsonObject r) throws IOException {
        int rate = 8000;
        int n = rate * r.get("seconds").getAsInt();
        double hz = r.get("hz").getAsDouble();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeBytes("RIFF");
        d.writeInt(Integer.reverseBytes(36 + n));
        d.writeBytes("WAVEfmt ");
        d.writeInt(Integer.reverseBytes(16));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeInt(Integer.reverseBytes(rate));
        d.writeInt(Integer.reverseBytes(rate));
        d.writeShort(Short.reverseBytes((short) 1));
        d.writeShort(Short.reverseBytes((short) 8));
        d.writeBytes("data");
        d.writeInt(Integer.reverseBytes(n));
        for (int i = 0; i < n; i++) {
            boolean on = (i % (rate / 2)) < rate / 4;
            d.writeByte(on ? (int) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)) : 128);
        }
        return out.toByteArray();
    }

    /** A 16 x 16 PNG of one colour derived from the ring's tone. */
    private static byte[] png(int seed) throws IOException {
        int rgb = 0x404040 + (seed * 2654435 & 0xBFBFBF);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[2048];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        byte[] idat = new byte[len];
        System.arraycopy(buf, 0, idat, 0, len);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
