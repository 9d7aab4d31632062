package com.cq.lib.network.rxok;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import rxhttp.HttpSender;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

/**
 * 网络请求入口: builds a request param, sends it through HttpSender's client (after the param
 * assembly hook) and hands the response to a Parser. The as... observables run the call on the io
 * scheduler.
 */
public abstract class RxOk<P extends Param<P>, R extends RxOk<P, R>> {
    public final P param;

    public RxOk(P param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient, boolean debug) {
        HttpSender.init(okHttpClient, debug);
    }

    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> assembly) {
        HttpSender.setOnParamAssembly(assembly);
    }

    public static RxOkNoBodyParam get(String url) {
        return new RxOkNoBodyParam(new NoBodyParam(url, Method.GET));
    }

    public static RxOkJsonParam postJson(String url) {
        return new RxOkJsonParam(new JsonParam(url, Method.POST));
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return new ObservableCallExecute(param, false).asParser(parser).subscribeOn(Schedulers.io());
    }

    /** The body as text; an HTTP error status is an IOException. */
    public Observable<String> asString() {
        return asParser(response -> {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            return response.body().string();
        });
    }

    /**
     * Saves the body to destPath and emits that path; progress goes to progressConsumer on the
     * given scheduler (the calling thread when null).
     */
    public Observable<String> asDownload(String destPath, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        Parser<String> parser = response -> {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            File file = new File(destPath);
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            return destPath;
        };
        return new ObservableCallExecute(param, true).asParser(parser, scheduler, progressConsumer).subscribeOn(Schedulers.io());
    }

    /** Sends the request on the calling thread. */
    public <T> T execute(Parser<T> parser) throws IOException {
        try (Response response = HttpSender.newCall(param).execute()) {
            return parser.onParse(response);
        }
    }
}
