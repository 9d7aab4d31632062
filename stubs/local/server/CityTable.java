package local.server;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Stands in for the weather server's city directory: the real cities of cities.csv (beside this
 * class on the class path), found by id, by name, by "lon,lat" (nearest first) and listed as hot.
 * A city's JSON has the keys GPSData reads.
 */
final class CityTable {

    static final class City {
        final String id, name, adm2, adm1;
        final double lat, lon;
        final boolean hot;

        City(String[] row) {
            id = row[0];
            name = row[1];
            adm2 = row[2];
            adm1 = row[3];
            lat = Double.parseDouble(row[4]);
            lon = Double.parseDouble(row[5]);
            hot = "1".equals(row[6]);
        }

        JsonObject json() {
            return LocalServer.json("id", id, "name", name, "adm2", adm2, "adm1", adm1, "country", "中国",
                    "lat", String.format(Locale.US, "%.3f", lat), "lon", String.format(Locale.US, "%.3f", lon),
                    "tz", "Asia/Shanghai", "utcOffset", "+08:00", "isDst", "0", "type", "city", "rank", hot ? "10" : "20");
        }

        double km(double lon2, double lat2) {
            double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
            return 12742 * Math.asin(Math.sqrt(a));
        }
    }

    static final List<City> ALL = load();

    private static List<City> load() {
        List<City> cities = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CityTable.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) cities.add(new City(line.split(",")));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cities;
    }

    static City byId(String id) {
        for (City city : ALL) {
            if (city.id.equals(id)) return city;
        }
        return null;
    }

    static List<City> hot() {
        return ALL.stream().filter(c -> c.hot).collect(Collectors.toList());
    }

    /** "lon,lat" as {lon, lat}, or null for any other text. */
    static double[] lonLat(String text) {
        if (text == null || !text.matches("\\s*-?\\d+(\\.\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?\\s*")) return null;
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static List<City> byDistance(double[] p) {
        return ALL.stream().sorted(Comparator.comparingDouble(c -> c.km(p[0], p[1]))).collect(Collectors.toList());
    }

    static City nearest(double[] p) {
        return byDistance(p).get(0);
    }

    /** By "lon,lat": the 5 nearest; by name: the cities whose name, city or province holds it. */
    static List<City> search(String text) {
        double[] p = lonLat(text);
        if (p != null) return byDistance(p).subList(0, 5);
        String key = text == null ? "" : text.trim();
        if (key.isEmpty()) return new ArrayList<>();
        return ALL.stream().filter(c -> c.name.contains(key) || c.adm2.contains(key) || c.adm1.contains(key))
                .sorted(Comparator.comparing(c -> !c.name.equals(key))).collect(Collectors.toList());
    }

    /** The other cities within 600 km of "lon,lat", nearest first, at most 10. */
    static List<City> around(String text) {
        double[] p = lonLat(text);
        if (p == null) return new ArrayList<>();
        return byDistance(p).stream().filter(c -> c.km(p[0], p[1]) > 1 && c.km(p[0], p[1]) < 600)
                .limit(10).collect(Collectors.toList());
    }

    private CityTable() {
    }
}
