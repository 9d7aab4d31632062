/*
 * Prepares request bodies: ParamsBuilder collects string parameters, signs them with RSA,
 * serializes them to JSON, encrypts that JSON with a random AES key and wraps the result with the
 * RSA-encrypted key. Both sign and ParamsBuilder.build sign through signParams. JsonBuilder and
 * the two JSON helpers are thin wrappers around Gson JsonObject for bodies sent without
 * encryption.
 */
package com.weather.rainbow.money.utils;

import com.cq.lib.data.json.XJson;
import com.cq.lib.data.log.XLog;
import com.cq.lib.network.encryption.AES;
import com.cq.lib.network.encryption.MapHandler;
import com.cq.lib.network.encryption.RSA;
import com.cq.lib.network.encryption.RandomUtil;
import com.cq.weather.lib.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiSigner {

    /**
     * System property with the server's RSA public key (X.509, Base64); when set, it is used in
     * place of the key written in ParamsBuilder.build.
     */
    public static final String PUBLIC_KEY_PROPERTY = "skyapp.rsa.publicKey";

    /**
     * Raw-typed entry point; the map goes unchecked to signParams, so its keys and values are
     * expected to be strings.
     */
    public static String sign(Map params) {
        return signParams(params);
    }

    /**
     * MapHandler renders the map to one string, with "sign" passed as the key name it receives,
     * and that string is RSA-signed; when RSA.sign returns null, the map's toString text is
     * returned in place of a signature.
     */
    public static String signParams(Map<String, String> param) {
        String sign = RSA.sign(MapHandler.map2String(param, "sign"), "YOUR_RSA_PRIVATE_KEY");
        return sign == null ? param.toString() : sign;
    }

    public static String toJsonString(JsonObject json) {
        return json.toString();
    }

    public static JsonObject parseJsonObject(String json) {
        return XJson.fromJsonClass(JsonObject.class, json);
    }

    /**
     * build writes a sign entry into params itself, so the map still holds it after the call and
     * it travels inside the encrypted JSON.
     */
    public static class ParamsBuilder {
        public HashMap<String, String> params = new HashMap<>();

        public ParamsBuilder putParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        /** 添加字符串数组 */
        public ParamsBuilder putList(String key, List<String> value) {
            // The list is stored as one JSON array string, e.g. [a, b] becomes the value
            // ["a","b"], since params holds only strings.
            Gson gson = new Gson();
            JsonElement jsonElement = gson.toJsonTree(value, new TypeToken<List<String>>() {
            }.getType());
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            params.put(key, asJsonArray.toString());
            return this;
        }

        public JsonObject build() {
            JsonObject json = new JsonObject();

            // The signature is added before serialization so that it is part of the encrypted
            // data.
            params.put("sign", sign(params));
            String jj = JsonUtils.toJson(params, "");
            // A fresh 16-character random key encrypts the JSON with AES. That key is then
            // RSA-encrypted with the server's public key and sent as dataKey.
            String random = RandomUtil.getRandom(16);
            String data = AES.encryptToBase64(jj, random);
            try {
                String dataKey = RSA.encrypt(random, System.getProperty(PUBLIC_KEY_PROPERTY, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCLDa1W1wuMOS1A/Y2eKYcqqmuLVjpx4eAOIBFMGX4Su2L81GS7h17o/whe+uz1aeiGxSrgDHSnXm+t5jQE1b5rmGQZuXfRhREDlSByb/6JolhJFOe1Ch2P1UIjsev8e0JqbINbTsrOIHSGjGYpM6xbUeSNibDEeY+ru+o2nU7P+QIDAQAB"));
                json.addProperty("dataKey", dataKey);
                json.addProperty("data", data);
                json.addProperty("appId", "YOUR_APP_ID");
            } catch (Exception e) {
                XLog.e("加密异常  RSA.encrypt()  "+e.toString());
            }
            return json;
        }
    }

    /**
     * build returns the same object held in json, so later put calls still change what was
     * returned.
     */
    public static class JsonBuilder {
        public final JsonObject json;

        public JsonBuilder() {
            json = new JsonObject();
        }

        public JsonBuilder putInt(String key, int value) {
            json.addProperty(key, value);
            return this;
        }

        public JsonBuilder putString(String key, String value) {
            json.addProperty(key, value);
            return this;
        }

        public JsonObject build() {
            return json;
        }
    }
}
