/*
 * Wraps one blocking OkHttp call as an Observable: each subscription builds a fresh call from
 * param, executes it on the subscribing thread and emits the response once before completing. With
 * progress on, the body is swapped for a ProgressBody whose reads push Progress items into the
 * same emitter.
 */
package com.cq.lib.network.rxok;

import androidx.annotation.NonNull;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import rxhttp.HttpSender;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.ProgressT;
import rxhttp.wrapper.param.Param;

/**
 * Sends one request per subscription and emits the response as a {@link ProgressT}. With
 * progress on, reading the body emits a {@link Progress} each time the percentage changes.
 * Disposing cancels the call.
 */
public class ObservableCallExecute extends ObservableCall {
    public final Param<?> param;
    public final boolean progress;

    public ObservableCallExecute(Param<?> param, boolean progress) {
        this.param = param;
        this.progress = progress;
    }

    @Override
    protected void subscribeActual(Observer<? super Progress> observer) {
        Observable.<Progress>create(emitter -> {
            try {
                Call call = HttpSender.newCall(param);
                // Registered before execute, so a dispose during the blocking call cancels it and
                // makes execute throw.
                emitter.setCancellable(call::cancel);
                Response response = call.execute();
                if (progress && response.body() != null) {
                    response = response.newBuilder().body(new ProgressBody(response.body(), emitter)).build();
                }
                // Progress items from the body reach the observer only while the emitter is live,
                // that is, when the body is read while this item is being handled, before
                // onComplete disposes it.
                emitter.onNext(new ProgressT<>(response));
                emitter.onComplete();
            } catch (Throwable e) {
                // After a dispose (call cancelled) the error has no one to go to.
                emitter.tryOnError(e);
            }
        }).subscribe(observer);
    }

    public static class ProgressBody extends ResponseBody {
        public final ResponseBody body;
        public final ObservableEmitter<Progress> emitter;
        public BufferedSource source;

        public ProgressBody(ResponseBody body, ObservableEmitter<Progress> emitter) {
            this.body = body;
            this.emitter = emitter;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @NonNull
        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one byte count and
            // percentage.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    // Starts at -1 so the first read always emits, even at 0 percent.
                    int percent = -1;

                    @Override
                    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        long total = contentLength();
                        if (n > 0) read += n;
                        // Example: total 2000 with 1500 read gives 75; with an unknown or zero
                        // length it stays 0 until the end of the stream gives 100.
                        int p = total > 0 ? (int) (read * 100 / total) : (n == -1 ? 100 : 0);
                        // Emitted only when the percentage changes, so a long body gives one item
                        // per step rather than one per read.
                        if (p != percent) {
                            percent = p;
                            emitter.onNext(new Progress(p, read, total));
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
