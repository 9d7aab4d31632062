package com.weather.push;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.data.json.XJson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Opens the page a tapped push names. The push content is a JSON object of strings: "path" is the
 * page's route, or "url" (with "title") a web page; every field goes to the page as a string
 * extra. The parsed fields are then handed to the callback.
 */
public class PushSkip {

    public static void handleClick(Activity activity, String json, Consumer<Map<String, String>> callback) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Map<String, String> map = XJson.fromJsonSafe(json, new TypeToken<Map<String, String>>() {
        }.getType());
        if (map == null) {
            return;
        }
        String path = map.get("path");
        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(map.get("url"))) {
            path = "/web/WebViewActivity";
        }
        if (!TextUtils.isEmpty(path)) {
            Postcard postcard = ARouter.getInstance().build(path);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
            postcard.navigation(activity);
        }
        callback.accept(map);
    }
}
