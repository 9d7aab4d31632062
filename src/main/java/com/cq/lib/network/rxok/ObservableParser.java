/*
 * Parses the response an ObservableCall finishes with and emits the parsed value, passing the
 * earlier progress events to a separate consumer. Each subscription wraps the downstream observer
 * in a ParserObserver and subscribes it to the call. The observer turns the ProgressT event, which
 * carries the Response, into one parsed onNext. Plain Progress events go to progressConsumer,
 * either directly or through scheduler. A parse failure disposes the call and ends the stream with
 * onError, and the done flag drops anything that arrives after a terminal event.
 */
package com.cq.lib.network.rxok;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.Response;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.ProgressT;
import rxhttp.wrapper.parse.Parser;

/**
 * Parses the response that the call emits last and emits the result; the progress events before
 * it go to progressConsumer, on scheduler when one is given.
 */
public class ObservableParser<T> extends Observable<T> {
    public final ObservableCall source;
    public final Parser<T> parser;
    /**
     * When this is null, progress runs on the thread that emits it; when progressConsumer is null,
     * plain progress events are dropped.
     */
    public final Scheduler scheduler;
    public final Consumer<Progress> progressConsumer;

    public ObservableParser(ObservableCall source, Parser<T> parser, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        this.source = source;
        this.parser = parser;
        this.scheduler = scheduler;
        this.progressConsumer = progressConsumer;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Each subscribe creates a fresh ParserObserver, so done and upstream belong to a single
        // subscription.
        source.subscribe(new ParserObserver(observer));
    }

    public final class ParserObserver implements Observer<Progress>, Disposable {
        public final Observer<? super T> downstream;
        public Disposable upstream;
        /**
         * The first terminal event sets this; after that, onNext is ignored and a second error
         * goes to RxJavaPlugins.
         */
        public boolean done;

        public ParserObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            // Downstream receives this wrapper, so disposing downstream disposes the call through
            // upstream.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(Progress p) {
            if (done) return;
            // Only a ProgressT carries the result, which is cast to Response; try-with-resources
            // closes the response after parsing, whether the parse succeeds or fails.
            if (p instanceof ProgressT) {
                T t;
                try (Response response = (Response) ((ProgressT<?>) p).getResult()) {
                    t = parser.onParse(response);
                    // Rx does not allow null onNext values, so a null parse result becomes an
                    // error that names the parser class.
                    if (t == null) throw new NullPointerException(parser.getClass().getName() + " returned null");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // The call is disposed before onError so it stops emitting, and onError sets
                    // done so that any events already on their way are dropped.
                    upstream.dispose();
                    onError(e);
                    return;
                }
                // This sits outside the try block, so an exception thrown by downstream is not
                // converted into onError here.
                downstream.onNext(t);
            } else if (progressConsumer != null) {
                if (scheduler == null) acceptProgress(p);
                else scheduler.scheduleDirect(() -> acceptProgress(p));
            }
        }

        /**
         * A failing consumer does not end the stream: fatal errors are rethrown and other errors
         * go only to RxJavaPlugins.onError.
         */
        public void acceptProgress(Progress p) {
            try {
                progressConsumer.accept(p);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A second terminal error is not passed downstream again; it goes to the global Rx
            // error handler.
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) return;
            done = true;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // upstream is set in onSubscribe before downstream receives this wrapper, so
            // downstream can only dispose after it exists.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
