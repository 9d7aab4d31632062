/*
 * Serves one lazily built Gson instance whose adapters accept loose JSON. String fields take
 * objects or arrays as their raw JSON text. Integer, Double and Long fields, both boxed and
 * primitive, read "" or "null" as zero. Every static helper goes through getGson(), so these
 * adapters apply to all parsing and writing here. fromJsonSafe turns any failure into null.
 */
package com.cq.lib.data.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Gson 工具类
 */
public class XJson {
    /**
     * Set on the first getGson() call. Because the field is public and non-final, assigning it
     * replaces the configuration used by every helper.
     */
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            // Boxed and primitive types are registered separately because Gson matches registered
            // adapters by exact type, so int fields would not pick up the Integer adapter.
            gson = new GsonBuilder()
                    .disableHtmlEscaping()//<a></a>标签格式化
                    .registerTypeAdapter(String.class, new StringAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                    .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(long.class, new LongDefault0Adapter())
                    .create();
        }
        return gson;
    }

    public static <T> T fromJsonClass(Class<T> clz, String json) {
        return getGson().fromJson(json, clz);
    }

    public static <T> T fromJsonType(String jsonString, Type type) {
        return getGson().fromJson(jsonString, type);
    }

    /**
     * Any exception yields null. Gson also returns null for empty input or the JSON literal null,
     * so a null result does not tell the caller which case happened.
     */
    public static <T> T fromJsonSafe(String jsonString, Type type) {
        try {
            return fromJsonType(jsonString, type);
        } catch (Exception e) {
            // JsonSyntaxException/JsonParseException
        }
        return null;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    /**
     * String类型 字段若不是基本值,则返回其 JSON 文本
     */
    public static class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            // Primitives come back as text, so the number 12 becomes "12". An object or array is
            // written back as JSON, so {"a":1} becomes the string {"a":1}.
            if (json instanceof JsonPrimitive) {
                return json.getAsString();
            } else {
                return json.toString();
            }
        }
    }

    /**
     * Int 字段 若为空字符串或"null",则设置为 0
     */
    public static class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            try {
                // getAsString can throw for objects or arrays. The empty catch lets the parse step
                // below decide the outcome for those inputs.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0;
                }
            } catch (Exception ignore) {
            }
            try {
                // A string such as "3.7" fails Integer.parseInt and becomes a JsonSyntaxException.
                // Other exception types are not caught here and propagate unchanged.
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    /**
     * Double 字段 若为空字符串或"null",则设置为 0
     */
    public static class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public Double deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            // This follows the same two steps as the Integer adapter. "" and "null" give 0.0, and
            // a string such as "1e3" then parses to 1000.0.
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0d;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    /**
     * Long 字段 若为空字符串或"null",则设置为 0
     */
    public static class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public Long deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            // This follows the same two steps as the Integer adapter. A string with a fraction,
            // such as "2.5", fails Long.parseLong and surfaces as a JsonSyntaxException.
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0L;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }
}
