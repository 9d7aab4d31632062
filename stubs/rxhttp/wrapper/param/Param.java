// Stand-in for rxhttp (not on Maven Central): a request being built (URL, method, parameters).
package rxhttp.wrapper.param;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class Param<P extends Param<P>> {
    protected final String url;
    protected final Method method;

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public abstract P add(String key, Object value);

    public HttpUrl getHttpUrl() {
        return HttpUrl.get(url);
    }

    public Method getMethod() {
        return method;
    }

    public abstract Request buildRequest();
}
