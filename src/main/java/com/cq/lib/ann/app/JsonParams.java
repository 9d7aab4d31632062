/*
 * Builds a flat JSON object and stores every value as a string; put returns this so calls chain, a
 * null key is ignored, and toString renders the JSON text.
 */
package com.cq.lib.ann.app;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {
    public final JSONObject json = new JSONObject();

    public static JsonParams create() {
        return new JsonParams();
    }

    public static JsonParams of(String key, Object value) {
        JsonParams j = create();
        j.put(key, value);
        return j;
    }

    public JsonParams put(String key, Object value) {
        if (key == null) {
            return this;
        }
        try {
            // String.valueOf turns every value into text, so put("n", 1) stores "1" and a null
            // value stores "null".
            json.put(key, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return json.toString();
    }
}
