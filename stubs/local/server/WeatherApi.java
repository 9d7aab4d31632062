package local.server;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.round;
import static java.lang.Math.sin;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;

import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import local.server.CityTable.City;
import local.server.LocalServer.ApiError;
import local.server.LocalServer.Call;

/**
 * Stands in for the weather part of the app's server: SKY_URL and WEATHER_URL (the SkyData of a
 * city: now, 24 hours, 15 days, air quality, life indices, stations, almanac), CAUTION_URL
 * (warnings), SCENERY and SCENERY_URL (now and 3 days), VIDEO (the forecast video of the day),
 * SEARCH_CITY, HOT_CITY and POI_CITY (CityTable), and the brand logo the video names (a placeholder).
 * Every value is computed from the request's city and the date and hour (in the default time zone,
 * which the app on the same machine uses too): a small climate model (latitude, longitude, season)
 * with a day-to-day variation seeded by city id and date, so each city and day has its own, stable
 * weather; sunrise and sunset from the sun's position; the lunar date from ChineseCalendar; the
 * almanac's dos and don'ts from the day's officer (建除十二神). Keys are those the app's beans read.
 */
final class WeatherApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    static final String[] DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    static final String[] AQI_TEXT = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    static final String NUM = "一二三四五六七八九十";

    static void register() {
        LocalServer.route(ApiUrls.SKY_URL, WeatherApi::sky);
        LocalServer.route(ApiUrls.WEATHER_URL, WeatherApi::sky);
        LocalServer.route(ApiUrls.CAUTION_URL, call -> LocalServer.json("warning", warnings(new Day(city(call), today()))));
        LocalServer.route(ApiUrls.SCENERY, WeatherApi::scenery);
        LocalServer.route(ApiUrls.SCENERY_URL, WeatherApi::scenery);
        LocalServer.route(ApiUrls.VIDEO, call -> LocalServer.json("originName", "本地气象台",
                "brandLogo", ApiUrls.BASE + "media/brand.png", "weatherVideo", ApiUrls.BASE + "media/forecast-" + today() + ".mp4"));
        LocalServer.routeRaw("media/brand.png", AdServerApi::image);
        LocalServer.route(ApiUrls.SEARCH_CITY, call -> LocalServer.json("hotCitiesSearch", jsons(CityTable.search(call.get("location")))));
        LocalServer.route(ApiUrls.HOT_CITY, call -> LocalServer.json("hotCities", jsons(CityTable.hot())));
        LocalServer.route(ApiUrls.POI_CITY, call -> LocalServer.json("hotCitiesPoiSearch", jsons(CityTable.around(call.get("location")))));
    }

    static List<JsonObject> jsons(List<City> cities) {
        return cities.stream().map(City::json).collect(Collectors.toList());
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    /** The city of {location: id[, locationDegree: "lon,lat"]}; an unknown id goes by the degree. */
    static City city(Call call) {
        City city = CityTable.byId(call.get("location"));
        double[] p = CityTable.lonLat(call.get("locationDegree"));
        if (city == null && p != null) city = CityTable.nearest(p);
        if (city == null) throw new ApiError(404001, "未知的城市 " + call.get("location"));
        return city;
    }

    static Object sky(Call call) {
        City city = city(call);
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        List<Day> days = new ArrayList<>();
        for (int i = 0; i < 16; i++) days.add(new Day(city, now.toLocalDate().plusDays(i)));
        Day today = days.get(0);
        List<JsonObject> daily = new ArrayList<>(), aqiDaily = new ArrayList<>(), wnl = new ArrayList<>();
        for (Day d : days.subList(0, 15)) {
            daily.add(d.json());
            aqiDaily.add(aqi(d.date.toString(), d.aqi, d.primary));
            wnl.add(almanac(d.date));
        }
        List<JsonObject> hourly = new ArrayList<>(), aqiHourly = new ArrayList<>();
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 1; i <= 24; i++) {
            ZonedDateTime t = hour.plusHours(i);
            Day d = days.get((int) ChronoUnit.DAYS.between(now.toLocalDate(), t.toLocalDate()));
            hourly.add(d.hour(t));
            aqiHourly.add(aqi(TIME.format(t), (int) round(d.aqi * (0.85 + 0.3 * d.rnd(40 + t.getHour()))), d.primary));
        }
        List<JsonObject> stations = new ArrayList<>();
        String[] parts = {"市中心", "城东", "城西", "城南", "城北"};
        for (int i = 0; i < parts.length; i++) {
            stations.add(LocalServer.json("name", city.name + parts[i], "aqi", String.valueOf(round(today.aqi * (0.8 + 0.4 * today.rnd(20 + i))))));
        }
        return LocalServer.json("code", "200", "updateTime", TIME.format(now.truncatedTo(ChronoUnit.MINUTES)),
                "refer", LocalServer.json("sources", List.of("SkyApp local server"), "license", List.of("computed stand-in data")),
                "now", today.now(now), "daily", daily, "hourly", hourly, "aqiNow", today.aqiNow(now), "aqiDaily", aqiDaily,
                "aqiHourly", aqiHourly, "indexDaily", indices(today, days.get(1)), "aqiStation", stations, "wnl", wnl);
    }

    static Object scenery(Call call) {
        City city = city(call);
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        List<JsonObject> daily = new ArrayList<>();
        for (int i = 0; i < 3; i++) daily.add(new Day(city, now.toLocalDate().plusDays(i)).json());
        return LocalServer.json("nowScenery", new Day(city, now.toLocalDate()).now(now), "dailyScenery", daily);
    }

    static int aqiLevel(int aqi) {
        return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
    }

    static JsonObject aqi(String fxDate, int aqi, String primary) {
        return LocalServer.json("fxDate", fxDate, "aqi", String.valueOf(aqi), "category", AQI_TEXT[aqiLevel(aqi) - 1],
                "level", String.valueOf(aqiLevel(aqi)), "primary", aqi <= 50 ? "NA" : primary);
    }

    static int beaufort(double kmh) {
        int[] limits = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118};
        int scale = 0;
        while (scale < limits.length && kmh >= limits[scale]) scale++;
        return scale;
    }

    /** One city's day: the numbers every answer about that day is built from. */
    static final class Day {
        final City city;
        final LocalDate date;
        final double season, precip;
        final int tMax, tMin, humidity, cloud, windDir, windSpeed, aqi, uv, vis, pressure;
        final String[] day, night;
        final String primary;
        final double[] sun;

        Day(City city, LocalDate date) {
            this.city = city;
            this.date = date;
            season = cos(2 * PI * (date.getDayOfYear() - 15) / 365.25); // 1 mid-January, -1 mid-July
            double north = Math.max(0, city.lat - 20), east = clamp((city.lon - 85) / 37);
            double anomaly = (rnd(date.minusDays(1), 0) + 2 * rnd(0) + rnd(date.plusDays(1), 0)) / 4 - 0.5;
            double mean = 24 - 0.65 * north - season * (5 + 0.6 * north) + 10 * anomaly;
            double rainChance = (0.05 + 0.35 * east) * (0.75 - 0.45 * season), r = rnd(1);
            boolean wet = r < rainChance;
            double intensity = wet ? Math.pow((rainChance - r) / rainChance, 2) * (0.6 - 0.4 * season) : 0; // heavy falls in summer
            cloud = (int) round(100 * (wet ? 0.8 + 0.2 * rnd(2) : 0.9 * rnd(2)));
            humidity = (int) clamp(25 + 45 * east + (wet ? 25 : 0) + 15 * rnd(3) - 8 * season, 10, 98);
            windDir = Math.floorMod(round((season > 0 ? 7.5 : 3.5) + 4 * (rnd(4) - 0.5)), 8);
            windSpeed = (int) round(3 + 30 * rnd(5) * rnd(5) + 12 * intensity);
            double a = (35 + 90 * clamp((city.lat - 28) / 15) * (1 + season) / 2 + 70 * rnd(6)) * (wet ? 0.6 : 1);
            aqi = (int) clamp(a * (1 - Math.min(0.4, windSpeed / 80.0)), 15, 400);
            primary = season > 0.2 ? "PM2.5" : season < -0.3 ? "O3" : "PM10";
            double range = 5 + 7 * (1 - cloud / 100.0) + 2 * (1 - east);
            tMax = (int) round(mean + range / 2);
            tMin = (int) round(mean - range / 2);
            if (wet) {
                day = mean < 0 ? (intensity > 0.7 ? sky("402", "大雪") : intensity > 0.35 ? sky("401", "中雪") : sky("400", "小雪"))
                        : mean < 3 ? sky("404", "雨夹雪")
                        : season < -0.3 && rnd(7) < 0.4 ? sky("302", "雷阵雨")
                        : intensity > 0.85 ? sky("310", "暴雨") : intensity > 0.6 ? sky("307", "大雨")
                        : intensity > 0.3 ? sky("306", "中雨") : sky("305", "小雨");
            } else {
                day = aqi > 200 ? sky("502", "霾") : season > 0.3 && humidity > 60 && rnd(7) < 0.15 ? sky("514", "大雾")
                        : cloud >= 75 ? sky("104", "阴") : cloud >= 35 ? sky("101", "多云") : sky("100", "晴");
            }
            double nightCloud = rnd(8);
            night = wet && rnd(9) < 0.6 ? day : nightCloud > 0.75 ? sky("104", "阴") : nightCloud > 0.35 ? sky("153", "多云") : sky("150", "晴");
            precip = wet ? round(intensity * intensity * 600) / 10.0 + 0.1 : 0;
            uv = (int) clamp(round((11 - 0.12 * north) * (0.55 - 0.45 * season) * (1 - 0.7 * cloud / 100.0)), 0, 12);
            vis = day[0].equals("514") ? 1 : day[0].equals("502") ? 3 : wet ? (int) (3 + 6 * rnd(10)) : (int) (12 + 18 * rnd(10));
            pressure = (int) round(1013 + 12 * season - (wet ? 6 : 0) + 6 * (rnd(11) - 0.5));
            sun = sun();
        }

        static String[] sky(String icon, String text) {
            return new String[]{icon, text};
        }

        double rnd(int salt) {
            return rnd(date, salt);
        }

        /** A number in [0, 1) fixed by city, date and salt. */
        double rnd(LocalDate d, int salt) {
            long h = city.id.hashCode() * 0x9E3779B97F4A7C15L + d.toEpochDay() * 0xBF58476D1CE4E5B9L + salt * 0x94D049BB133111EBL;
            h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
            h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
            return ((h ^ (h >>> 31)) >>> 11) * 0x1.0p-53;
        }

        /** Sunrise and sunset, minutes after midnight China time (NOAA's solar equations). */
        double[] sun() {
            double g = 2 * PI / 365 * (date.getDayOfYear() - 1);
            double eqTime = 229.18 * (0.000075 + 0.001868 * cos(g) - 0.032077 * sin(g) - 0.014615 * cos(2 * g) - 0.040849 * sin(2 * g));
            double decl = 0.006918 - 0.399912 * cos(g) + 0.070257 * sin(g) - 0.006758 * cos(2 * g) + 0.000907 * sin(2 * g)
                    - 0.002697 * cos(3 * g) + 0.00148 * sin(3 * g);
            double lat = Math.toRadians(city.lat);
            double ha = Math.toDegrees(Math.acos(clamp(cos(Math.toRadians(90.833)) / (cos(lat) * cos(decl)) - Math.tan(lat) * Math.tan(decl), -1, 1)));
            double noon = 720 - 4 * city.lon - eqTime + 480;
            return new double[]{noon - 4 * ha, noon + 4 * ha};
        }

        int temp(double hour) {
            return (int) round((tMax + tMin) / 2.0 + (tMax - tMin) / 2.0 * cos(2 * PI * (hour - 14) / 24));
        }

        String[] skyAt(double hour) {
            return hour * 60 >= sun[0] && hour * 60 < sun[1] ? day : night;
        }

        int scaleAt(int hour) {
            return beaufort(windSpeed * (0.7 + 0.6 * rnd(30 + hour)));
        }

        JsonObject now(ZonedDateTime t) {
            double hour = t.getHour() + t.getMinute() / 60.0;
            int temp = temp(hour), scale = scaleAt(t.getHour());
            int feelsLike = temp + (temp >= 26 && humidity >= 60 ? 2 : 0) - (temp <= 10 && scale >= 3 ? scale - 1 : 0);
            String[] sky = skyAt(hour);
            return LocalServer.json("temp", String.valueOf(temp), "feelsLike", String.valueOf(feelsLike), "icon", sky[0], "text", sky[1],
                    "windDir", DIRS[windDir], "windScale", String.valueOf(scale), "humidity", String.valueOf(humidity));
        }

        JsonObject hour(ZonedDateTime t) {
            String[] sky = skyAt(t.getHour());
            return LocalServer.json("fxTime", TIME.format(t), "temp", String.valueOf(temp(t.getHour())), "icon", sky[0], "text", sky[1],
                    "windDir", DIRS[windDir], "windScale", String.valueOf(scaleAt(t.getHour())));
        }

        JsonObject aqiNow(ZonedDateTime t) {
            int now = (int) round(aqi * (0.85 + 0.3 * rnd(40 + t.getHour())));
            JsonObject json = aqi(TIME.format(t.truncatedTo(ChronoUnit.HOURS)), now, primary);
            json.remove("fxDate");
            json.remove("level");
            json.addProperty("pubTime", TIME.format(t.truncatedTo(ChronoUnit.HOURS)));
            json.addProperty("pm2p5", String.valueOf(round(now * (primary.equals("PM2.5") ? 0.7 : 0.45))));
            json.addProperty("pm10", String.valueOf(round(now * (primary.equals("PM10") ? 1.3 : 0.9))));
            json.addProperty("no2", String.valueOf(round(15 + 35 * rnd(12))));
            json.addProperty("so2", String.valueOf(round(3 + 9 * rnd(13))));
            json.addProperty("co", String.format(Locale.US, "%.1f", 0.3 + 0.9 * rnd(14)));
            json.addProperty("o3", String.valueOf(round(30 + 55 * (1 - season) + 30 * rnd(15))));
            return json;
        }

        JsonObject json() {
            int lunarDay = lunar(date)[3];
            double moonrise = sun[0] + (lunarDay - 1) * 48.8;
            String scale = scaleRange(windSpeed * 0.8, windSpeed * 1.2), nightScale = scaleRange(windSpeed * 0.5, windSpeed * 0.9);
            return LocalServer.json("fxDate", date.toString(), "sunrise", hm(sun[0]), "sunset", hm(sun[1]),
                    "moonrise", hm(moonrise), "moonset", hm(moonrise + 745), "moonPhase", moonPhase(lunarDay),
                    "tempMax", String.valueOf(tMax), "tempMin", String.valueOf(tMin),
                    "iconDay", day[0], "textDay", day[1], "iconNight", night[0], "textNight", night[1],
                    "wind360Day", String.valueOf(windDir * 45), "windDirDay", DIRS[windDir], "windScaleDay", scale,
                    "windSpeedDay", String.valueOf(windSpeed), "wind360Night", String.valueOf(windDir * 45),
                    "windDirNight", DIRS[windDir], "windScaleNight", nightScale, "windSpeedNight", String.valueOf(windSpeed * 7 / 10),
                    "humidity", String.valueOf(humidity), "precip", String.format(Locale.US, "%.1f", precip), "pressure", String.valueOf(pressure),
                    "vis", String.valueOf(vis), "cloud", String.valueOf(cloud), "uvIndex", String.valueOf(uv),
                    "aqi", String.valueOf(aqi), "category", AQI_TEXT[aqiLevel(aqi) - 1]);
        }
    }

    static double clamp(double v) {
        return clamp(v, 0, 1);
    }

    static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    static String scaleRange(double low, double high) {
        int from = beaufort(low), to = beaufort(high);
        return from == to ? String.valueOf(from) : from + "-" + to;
    }

    static String hm(double minutes) {
        int m = (int) Math.floorMod(round(minutes), 1440);
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    static String moonPhase(int lunarDay) {
        return lunarDay == 1 ? "新月" : lunarDay < 7 ? "蛾眉月" : lunarDay < 9 ? "上弦月" : lunarDay < 15 ? "盈凸月"
                : lunarDay < 17 ? "满月" : lunarDay < 22 ? "亏凸月" : lunarDay < 24 ? "下弦月" : "残月";
    }

    static List<JsonObject> indices(Day d, Day next) {
        boolean rain = d.precip > 0;
        int scale = beaufort(d.windSpeed), range = d.tMax - d.tMin, uv = d.uv <= 2 ? 0 : d.uv <= 4 ? 1 : d.uv <= 6 ? 2 : d.uv <= 9 ? 3 : 4;
        double mean = (d.tMax + d.tMin) / 2.0;
        String[][] rows = {
                {"1", "运动指数", rain || d.tMax > 33 || d.tMax < 0 || d.aqi > 150 ? "较不宜" : d.cloud < 35 ? "适宜" : "较适宜"},
                {"2", "洗车指数", rain || next.precip > 0 ? "不宜" : d.cloud < 35 ? "适宜" : "较适宜"},
                {"3", "穿衣指数", mean >= 28 ? "炎热" : mean >= 23 ? "热" : mean >= 18 ? "舒适" : mean >= 13 ? "较舒适" : mean >= 6 ? "较冷" : mean >= -5 ? "冷" : "寒冷"},
                {"4", "钓鱼指数", rain || scale >= 5 ? "不宜" : d.cloud >= 35 && mean > 10 && mean < 28 ? "适宜" : "较适宜"},
                {"5", "紫外线指数", new String[]{"最弱", "弱", "中等", "强", "很强"}[uv]},
                {"8", "舒适度指数", mean > 33 || mean < -5 ? "很不舒适" : mean >= 18 && mean <= 25 && d.humidity < 70 ? "舒适" : mean >= 13 && mean <= 28 ? "较舒适" : "较不舒适"},
                {"9", "感冒指数", range >= 10 || mean < 5 ? "易发" : range >= 7 ? "较易发" : "少发"},
                {"10", "空气污染扩散条件指数", rain || scale >= 4 ? "良" : scale >= 3 ? "中" : d.aqi > 150 ? "很差" : "较差"},
                {"11", "空调开启指数", mean >= 26 ? "长时间开启" : mean >= 22 ? "部分时间开启" : mean >= 10 ? "较少开启" : "开启制暖空调"},
                {"16", "防晒指数", new String[]{"弱", "较弱", "中等", "强", "极强"}[uv]}};
        List<JsonObject> list = new ArrayList<>();
        for (String[] row : rows) {
            String text = row[1].replace("指数", "") + row[2] + "。今天" + d.day[1] + "，" + d.tMin + "~" + d.tMax + "℃，"
                    + DIRS[d.windDir] + scale + "级，湿度" + d.humidity + "%。";
            list.add(LocalServer.json("type", row[0], "name", row[1], "category", row[2], "text", text));
        }
        return list;
    }

    static List<JsonObject> warnings(Day d) {
        List<String[]> found = new ArrayList<>();
        if (d.tMax >= 35) found.add(Day.sky("高温", d.tMax >= 40 ? "红色" : d.tMax >= 37 ? "橙色" : "黄色"));
        switch (d.day[0]) {
            case "310": found.add(Day.sky("暴雨", "蓝色")); break;
            case "302": found.add(Day.sky("雷电", "黄色")); break;
            case "402": found.add(Day.sky("暴雪", "蓝色")); break;
            case "514": found.add(Day.sky("大雾", "黄色")); break;
            case "502": found.add(Day.sky("霾", "黄色")); break;
            default: break;
        }
        if (beaufort(d.windSpeed) >= 6) found.add(Day.sky("大风", "蓝色"));
        if (new Day(d.city, d.date.minusDays(1)).tMin - d.tMin >= 8 && d.tMin <= 4) found.add(Day.sky("寒潮", "蓝色"));
        String sender = d.city.adm2 + "气象台";
        List<JsonObject> list = new ArrayList<>();
        for (String[] w : found) {
            String text = sender + d.date.getMonthValue() + "月" + d.date.getDayOfMonth() + "日6时发布" + w[0] + w[1] + "预警信号：预计今天"
                    + d.day[1] + "，" + d.tMin + "~" + d.tMax + "℃，" + DIRS[d.windDir] + beaufort(d.windSpeed) + "级，请注意防范。";
            list.add(LocalServer.json("typeName", w[0], "level", w[1], "text", text, "sender", sender,
                    "pubTime", TIME.format(d.date.atTime(6, 0).atZone(ZoneId.systemDefault()))));
        }
        return list;
    }

    /** {year in the 60-year cycle (1 = 甲子), month, leap (1/0), day} of the Chinese calendar. */
    static int[] lunar(LocalDate date) {
        ChineseCalendar c = new ChineseCalendar(new Date(date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(ChineseCalendar.IS_LEAP_MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }

    static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥", ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String[] SUIT = {"出行.上任.会友.祈福", "祭祀.沐浴.扫舍.求医", "祭祀.祈福.开市.纳财", "修造.涂泥.平治道涂",
            "祭祀.嫁娶.纳畜.立券", "捕捉.纳财.祭祀", "求医.破屋.坏垣", "祭祀.安床.祈福", "嫁娶.开市.入学.出行",
            "纳财.收割.入学", "开市.嫁娶.入学.出行", "筑堤.补垣.安葬"};
    static final String[] AVOID = {"动土.开仓.嫁娶", "嫁娶.出行.入宅", "栽种.下葬.上任", "祈福.嫁娶.开市", "诉讼.出行.移徙",
            "开市.移徙.出行", "嫁娶.开市.出行.动土", "登高.出行.行船", "诉讼", "出行.安葬.放债", "安葬.动土", "开市.出行.求医"};

    /** The almanac of a date: lunar date and year, and the dos and don'ts of its officer. */
    static JsonObject almanac(LocalDate date) {
        int[] l = lunar(date);
        int d = l[3];
        String month = (l[2] == 1 ? "闰" : "") + (l[1] == 1 ? "正" : l[1] == 11 ? "冬" : l[1] == 12 ? "腊" : NUM.substring(l[1] - 1, l[1])) + "月";
        String day = d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十"
                : (d < 10 ? "初" : d < 20 ? "十" : "廿") + NUM.charAt(d % 10 - 1);
        int dayBranch = Math.floorMod(date.toEpochDay() + 7397, 60) % 12; // 1949-10-01 was a 甲子 day
        int[] termStart = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7}; // first day of each solar month (小寒, 立春, ...)
        int m = date.getMonthValue();
        int monthBranch = (date.getDayOfMonth() >= termStart[m - 1] ? m : m - 1) % 12;
        int officer = Math.floorMod(dayBranch - monthBranch, 12);
        int y = l[0] - 1;
        return LocalServer.json("date", date.toString(), "weekday", "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1),
                "year-month", date.getYear() + "年" + m + "月", "lunar", month + day,
                "lunar_year", STEMS.charAt(y % 10) + "" + BRANCHES.charAt(y % 12) + "年", "animals_year", String.valueOf(ANIMALS.charAt(y % 12)),
                "suit", SUIT[officer], "avoid", AVOID[officer]);
    }

    private WeatherApi() {
    }
}
