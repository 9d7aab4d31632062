// Stands in for the app server's out-of-app page config (ApiUrls.outConfigUrl, read by
// advert.AdvertOutModel), which can't be had: which pages may come out (weather greeting,
// calendar, lock-screen news, charging, inside ads), how many times a day, in which daily time
// slots and at what interval (minutes). Registered with LocalServer.
package local.server;

import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OutConfigApi {
    /**
     * System properties: pages switched off (comma-separated position names; with ".<channelId>"
     * appended, for that channel only), shows a day, slots ("07:00-23:00,..."), interval.
     */
    static final String OFF = "local.out.off", NUM = "local.out.num", SLOTS = "local.out.slots", INTERVAL = "local.out.interval";
    static final String[] POSITIONS = {"weatherHello", "calendarShow", "lockNews", "battery", "adShow"};

    static void register() {
        LocalServer.route(ApiUrls.outConfigUrl, call -> {
            List<String> off = new ArrayList<>(Arrays.asList(System.getProperty(OFF, "").split(",")));
            off.addAll(Arrays.asList(System.getProperty(OFF + "." + call.get("channelId"), "").split(",")));
            JsonObject positions = new JsonObject();
            for (String position : POSITIONS) {
                positions.add(position, LocalServer.json("num", Integer.getInteger(NUM, 3), "priority", 0,
                        "showFlag", off.contains(position) ? 0 : 1));
            }
            List<JsonObject> slots = new ArrayList<>();
            for (String slot : System.getProperty(SLOTS, "07:00-23:00").split(",")) {
                String[] times = slot.split("-");
                slots.add(LocalServer.json("begintime", times[0], "endtime", times[1]));
            }
            long interval = Long.getLong(INTERVAL, 30L);
            JsonObject config = LocalServer.json("showAll", 1, "duration", interval, "lockNewsDuration", interval,
                    "timeSlot", slots, "outPositionConfig", positions);
            // the tag changes with the config, so the app takes a changed config in
            config.addProperty("dataTag", Integer.toHexString(config.toString().hashCode()));
            return config;
        });
    }

    private OutConfigApi() {
    }
}
