package com.cq.lib.network.rxok;

import io.reactivex.functions.f;
import io.reactivex.l;
import io.reactivex.t;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

public abstract class ObservableCall extends l<Progress> {

    /**
     * Omitted scheduler and progress consumer are passed on as null; every overload ends in the
     * three-argument form.
     */
    public <T> l<T> asParser(Parser<T> parser) {
        return asParser(parser, null, null);
    }

    public <T> l<T> asParser(Parser<T> parser, f<Progress> progressConsumer) {
        return asParser(parser, null, progressConsumer);
    }

    public <T> l<T> asParser(Parser<T> parser, t scheduler, f<Progress> progressConsumer) {
        return new ObservableParser<>(this, parser, scheduler, progressConsumer);
    }
}
