// Stand-in for rxhttp (not on Maven Central): holds the OkHttp client and the hook that every
// request's parameters pass through before it is sent.
package rxhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.param.Param;

public final class HttpSender {
    private static OkHttpClient client;
    private static Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    private HttpSender() {
    }

    public static void init(OkHttpClient okHttpClient, boolean debug) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> assembly) {
        onParamAssembly = assembly;
    }

    /** Passes the param through the assembly hook, then makes the call. */
    public static Call newCall(Param<?> param) throws IOException {
        Param<?> p = param;
        if (onParamAssembly != null) {
            try {
                p = onParamAssembly.apply(param);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return getOkHttpClient().newCall(p.buildRequest());
    }
}
