/*
 * Stand-in for the weather service the app's weather client (WeatherClient) talks to.
 * A JDK HttpServer on 127.0.0.1 that computes the weather of the city asked for (by name, or the
 * city nearest the coordinates) from its climate in weather/cities.csv and the date.
 */
package com.normelor.stubserver;

import android.content.Context;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {

    private static String baseUrl;

    /** Starts the server once per class loader and points the app's "weather" setting at it. */
    public static synchronized void start(Context ctx) {
        if (baseUrl == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/weather", WeatherServer::handle);
                server.start();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ctx.getSharedPreferences("servers", 0).edit().putString("weather", baseUrl).commit();
    }

    static final class City {
        String name;
        double lat, lon, janMean, julMean, rainyShare;
    }

    private static List<City> cities;
    private static Map<String, String[]> conditions;

    private static synchronized void load() throws IOException {
        if (cities != null) return;
        cities = new ArrayList<>();
        for (String line : lines("weather/cities.csv")) {
            String[] fields = line.split(",");
            City c = new City();
            c.name = fields[0];
            c.lat = Double.parseDouble(fields[1]);
            c.lon = Double.parseDouble(fields[2]);
            c.janMean = Double.parseDouble(fields[3]);
            c.julMean = Double.parseDouble(fields[4]);
            c.rainyShare = Double.parseDouble(fields[5]);
            cities.add(c);
        }
        conditions = new HashMap<>();
        for (String line : lines("weather/conditions.txt")) {
            String[] kv = line.split("=", 2);
            conditions.put(kv[0], kv[1].split(","));
        }
    }

    private static List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                if (!l.trim().isEmpty() && !l.startsWith("#")) out.add(l.trim());
            }
        }
        return out;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            load();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            City city = find(q);
            if (city == null) {
                code = 404;
                body = "{\"error\":\"unknown city\"}";
            } else {
                body = new Gson().toJson(weather(city, Calendar.getInstance()));
            }
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"error\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return q;
    }

    /** The city named, else the city nearest lat/lon. */
    static City find(Map<String, String> q) {
        if (q.containsKey("lat") && q.containsKey("lon")) {
            double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
            City best = null;
            double bestD = Double.MAX_VALUE;
            for (City c : cities) {
                double dLon = (c.lon - lon) * Math.cos(Math.toRadians(lat));
                double d = (c.lat - lat) * (c.lat - lat) + dLon * dLon;
                if (d < bestD) {
                    bestD = d;
                    best = c;
                }
            }
            return best;
        }
        String name = q.get("city");
        for (City c : cities) {
            if (c.name.equals(name) || c.name.equals(name + "市")) return c;
        }
        return null;
    }

    /** Today's summary and three forecast days (today and the next two) of the city. */
    static Map<String, Object> weather(City c, Calendar now) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("city", c.name);
        List<Map<String, Object>> days = new ArrayList<>();
        Calendar day = (Calendar) now.clone();
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        for (int i = 0; i < 3; i++) {
            int[] t = temps(c, day);
            Map<String, Object> forecast = new LinkedHashMap<>();
            forecast.put("date", String.format(Locale.US, "%02d-%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
            forecast.put("weekday", weekdays[day.get(Calendar.DAY_OF_WEEK) - 1]);
            forecast.put("dayWeather", condition(c, day, 0, t[1]));
            forecast.put("nightWeather", condition(c, day, 1, t[1]));
            forecast.put("highTemp", String.valueOf(t[0]));
            forecast.put("lowTemp", String.valueOf(t[1]));
            forecast.put("temp", t[1] + "~" + t[0] + "°");
            days.add(forecast);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        int[] t = temps(c, now);
        // Coolest at 5 h, warmest at 17 h.
        double hour = now.get(Calendar.HOUR_OF_DAY);
        int current = (int) Math.round(t[1] + (t[0] - t[1]) * (1 - Math.cos(2 * Math.PI * (hour - 5) / 24)) / 2);
        String[] winds = conditions.get("wind");
        int h = hash(c.name, now, 7);
        Map<String, Object> today = new LinkedHashMap<>();
        today.put("temp", current + "°");
        today.put("tempRange", t[1] + "~" + t[0]);
        today.put("weather", condition(c, now, hour >= 6 && hour < 18 ? 0 : 1, t[1]));
        today.put("wind", winds[h % winds.length] + (1 + h % 4) + "级");
        today.put("updateTime", String.format(Locale.US, "%tF %<tT", now));
        out.put("today", today);
        out.put("forecasts", days);
        return out;
    }

    /** {high, low} of the day: the seasonal mean of the city (coldest mid-January) ± 4-6 °C and a daily swing. */
    static int[] temps(City c, Calendar day) {
        double d = day.get(Calendar.DAY_OF_YEAR);
        double mean = (c.janMean + c.julMean) / 2 - (c.julMean - c.janMean) / 2 * Math.cos(2 * Math.PI * (d - 15) / 365.0);
        double swing = hash(c.name, day, 1) % 7 - 3;
        double spread = 4 + hash(c.name, day, 2) % 3;
        return new int[]{(int) Math.round(mean + swing + spread), (int) Math.round(mean + swing - spread)};
    }

    /** Dry or wet by the city's share of rainy days; wet weather is snow at or below 2 °C. */
    static String condition(City c, Calendar day, int half, int low) {
        int h = hash(c.name, day, 3 + half);
        if (h % 100 < c.rainyShare) {
            String[] wet = conditions.get(low <= 2 ? "snow" : "rain");
            return wet[h / 100 % wet.length];
        }
        String[] dry = conditions.get("dry");
        return dry[h / 100 % dry.length];
    }

    private static int hash(String city, Calendar day, int salt) {
        int h = (city + day.get(Calendar.YEAR) + "-" + day.get(Calendar.DAY_OF_YEAR) + "#" + salt).hashCode();
        return (h ^ (h >>> 16)) & 0x7fffffff;
    }
}
