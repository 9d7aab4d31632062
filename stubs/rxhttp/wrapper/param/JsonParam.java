// Stand-in for rxhttp (not on Maven Central): a request whose parameters are sent as one JSON
// object in the body.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class JsonParam extends Param<JsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Map<String, Object> body = new LinkedHashMap<>();

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public JsonParam add(String key, Object value) {
        body.put(key, value);
        return this;
    }

    public JsonParam addAll(Map<String, ?> map) {
        body.putAll(map);
        return this;
    }

    /** Adds every member of a JSON object text. */
    public JsonParam addAll(String jsonObject) {
        return addAll(JsonParser.parseString(jsonObject).getAsJsonObject());
    }

    public JsonParam addAll(JsonObject object) {
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            body.put(e.getKey(), e.getValue());
        }
        return this;
    }

    /** Adds a value given as JSON text (object, array or primitive). */
    public JsonParam addJsonElement(String key, String jsonElement) {
        body.put(key, JsonParser.parseString(jsonElement));
        return this;
    }

    @Override
    public Request buildRequest() {
        return new Request.Builder().url(getHttpUrl())
                .method(method.name(), RequestBody.create(GsonUtil.toJson(body), JSON)).build();
    }
}
