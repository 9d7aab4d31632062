/*
 * Global RxJava error consumer that only prints the stack trace of each throwable it receives.
 */
package com.cq.lib.network.parsers;

import io.reactivex.functions.Consumer;

/**
 * @Description: 全局Error处理
 *
 */
public class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
