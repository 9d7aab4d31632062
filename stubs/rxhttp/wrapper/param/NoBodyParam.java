// Stand-in for rxhttp (not on Maven Central): a request whose parameters go into the query.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class NoBodyParam extends Param<NoBodyParam> {
    private final List<String[]> query = new ArrayList<>();

    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public NoBodyParam add(String key, Object value) {
        query.add(new String[]{key, String.valueOf(value)});
        return this;
    }

    public NoBodyParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) add(e.getKey(), e.getValue());
        return this;
    }

    @Override
    public HttpUrl getHttpUrl() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (String[] q : query) b.addQueryParameter(q[0], q[1]);
        return b.build();
    }

    @Override
    public Request buildRequest() {
        return new Request.Builder().url(getHttpUrl()).method(method.name(), null).build();
    }
}
