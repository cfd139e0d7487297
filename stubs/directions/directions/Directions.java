// Stand-in for the directions web service (maps/api/directions/json) that the alarm map asks for a route per travel mode.
package directions;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng&mode=... on 127.0.0.1
 * with the route between the two positions: one leg along the straight line, its distance on the
 * earth's surface and a travel time at the mode's speed (walking 5, bicycling 15, driving 50 km/h),
 * answered in the service's JSON form (routes[0].legs[0] with distance, duration and steps).
 */
public final class Directions {
    private static final Map<String, Double> SPEEDS = Map.of("walking", 5.0, "bicycling", 15.0, "driving", 50.0);
    private static final String[] HEADINGS = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};

    private final HttpServer mServer;

    private Directions() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/maps/api/directions/json", this::route);
        mServer.start();
    }

    public static Directions start() throws IOException {
        return new Directions();
    }

    /** The service's address, for the app's directions setting. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/maps/api/directions/json";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void route(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String body;
        double[] from = position(query.get("origin"));
        double[] to = position(query.get("destination"));
        Double speed = SPEEDS.get(query.getOrDefault("mode", "driving"));
        if (from == null || to == null || speed == null) {
            body = "{\"status\": \"INVALID_REQUEST\", \"routes\": []}";
        } else {
            double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(to[0]), dLng = Math.toRadians(to[1] - from[1]);
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            long meters = Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
            long seconds = Math.round(meters / (speed / 3.6));
            double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                    Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
            String distance = meters < 1000 ? meters + " m" : String.format(Locale.ROOT, "%.1f km", meters / 1000.0);
            long minutes = Math.max(1, Math.round(seconds / 60.0));
            String duration = minutes < 60 ? minutes + " min" : (minutes / 60) + " h " + (minutes % 60) + " min";
            String start = String.format(Locale.ROOT, "{\"lat\": %.6f, \"lng\": %.6f}", from[0], from[1]);
            String end = String.format(Locale.ROOT, "{\"lat\": %.6f, \"lng\": %.6f}", to[0], to[1]);
            String step = "Head <b>" + HEADINGS[(int) Math.round(((bearing + 360) % 360) / 45) % 8] + "</b> for " + distance;
            body = "{\"status\": \"OK\", \"routes\": [{\"legs\": [{"
                    + "\"distance\": {\"text\": \"" + distance + "\", \"value\": " + meters + "}, "
                    + "\"duration\": {\"text\": \"" + duration + "\", \"value\": " + seconds + "}, "
                    + "\"start_location\": " + start + ", \"end_location\": " + end + ", "
                    + "\"steps\": [{\"html_instructions\": \"" + step + "\", \"start_location\": " + start + ", \"end_location\": " + end + "}]}]}]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // "lat,lng", or null when it is not two numbers
    private static double[] position(String text) {
        try {
            String[] parts = text.split(",");
            return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
