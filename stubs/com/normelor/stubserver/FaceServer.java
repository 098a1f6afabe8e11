// Stand-in for the app's face-scan and ageing server (ML no registry serves): a JDK HttpServer on
// 127.0.0.1 that finds a face by skin tone in the photo sent and answers sex and ethnicity from
// its colours (face_ethnicity.txt), and makes the "younger" image by smoothing and lightening it.
package com.normelor.stubserver;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class FaceServer {

    private static HttpServer server;

    public static synchronized void start(Context ctx) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/face/scan", FaceServer::scan);
                server.createContext("/face/age", FaceServer::age);
                server.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ctx.getSharedPreferences("servers", 0).edit()
                .putString("face", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    static boolean isSkin(int rgb) {
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    private static void scan(HttpExchange ex) throws IOException {
        BufferedImage img = read(ex);
        if (img == null) {
            send(ex, 400, "text/plain", "not an image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long skin = 0, total = 0, lum = 0, red = 0, green = 0;
        int top = img.getHeight(), bottom = -1, left = img.getWidth(), right = -1;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                total++;
                if (isSkin(rgb)) {
                    int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                    skin++;
                    red += r;
                    green += g;
                    lum += (299 * r + 587 * g + 114 * b) / 1000;
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        String json;
        if (skin < total * 0.08) {
            json = "{\"face\":false}";
        } else {
            // A taller than wide face region, or a warmer skin (red well above green), answers 1
            // (female); otherwise 0 (male).
            boolean tall = (bottom - top) > (right - left) * 1.15;
            boolean warm = (red - green) / skin > 60;
            int sex = tall || warm ? 1 : 0;
            json = "{\"face\":true,\"sex\":" + sex + ",\"ethnicity\":\"" + ethnicity((int) (lum / skin)) + "\"}";
        }
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String ethnicity(int lum) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                FaceServer.class.getResourceAsStream("face_ethnicity.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#") || line.trim().isEmpty()) continue;
                String[] parts = line.trim().split("\\s+");
                if (lum >= Integer.parseInt(parts[0])) return parts[1];
            }
        }
        return "unknown";
    }

    /**
     * The younger the age asked, the stronger the smoothing (box blur) and the lighter the skin.
     */
    private static void age(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        BufferedImage img = read(ex);
        if (img == null || !q.containsKey("age")) {
            send(ex, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int age = Integer.parseInt(q.get("age"));
        int radius = age <= 3 ? 3 : age <= 10 ? 2 : 1;
        int lighten = Math.max(0, 30 - age);
        int w = img.getWidth(), h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                if (!isSkin(rgb)) {
                    out.setRGB(x, y, rgb);
                    continue;
                }
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx)), yy = Math.min(h - 1, Math.max(0, y + dy));
                        int c = img.getRGB(xx, yy);
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out.setRGB(x, y, (Math.min(255, r / n + lighten) << 16) | (Math.min(255, g / n + lighten) << 8)
                        | Math.min(255, b / n + lighten));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        send(ex, 200, "image/jpeg", bytes.toByteArray());
    }

    private static BufferedImage read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            return ImageIO.read(new ByteArrayInputStream(buf.toByteArray()));
        }
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
