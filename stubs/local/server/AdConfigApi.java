// Stands in for the app server's inside-ad config (ApiUrls.AD_CONFIG, read by
// main.advert.AdShowConfig), which can't be had: answers which ad kinds (ids) are switched off for
// the caller's channel. Registered with LocalServer.
package local.server;

import com.weather.constans.ApiUrls;

import java.util.ArrayList;
import java.util.List;

final class AdConfigApi {
    /**
     * System properties: ad ids (comma-separated) switched off for every channel, and with
     * ".<channelId>" appended, for that channel only; every other id is shown.
     */
    static final String OFF = "local.ads.off";

    static void register() {
        LocalServer.route(ApiUrls.AD_CONFIG, call -> {
            String channel = call.get("channelId");
            List<Integer> closed = ids(System.getProperty(OFF, ""));
            if (channel != null) closed.addAll(ids(System.getProperty(OFF + "." + channel, "")));
            return LocalServer.json("closed", closed);
        });
    }

    static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }

    private AdConfigApi() {
    }
}
