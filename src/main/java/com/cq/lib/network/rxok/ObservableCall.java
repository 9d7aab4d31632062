/*
 * An Observable of Progress events whose asParser overloads wrap this stream in an
 * ObservableParser together with a parser, an optional scheduler and an optional progress
 * consumer. The shorter overloads pass null for the parts they leave out.
 */
package com.cq.lib.network.rxok;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

public abstract class ObservableCall extends Observable<Progress> {

    public <T> Observable<T> asParser(Parser<T> parser) {
        return asParser(parser, null, null);
    }

    public <T> Observable<T> asParser(Parser<T> parser, Consumer<Progress> progressConsumer) {
        return asParser(parser, null, progressConsumer);
    }

    public <T> Observable<T> asParser(Parser<T> parser, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        return new ObservableParser<>(this, parser, scheduler, progressConsumer);
    }
}
