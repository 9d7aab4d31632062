package com.cq.lib.network.parsers;

import io.reactivex.functions.f;

/**
 * @Description: 全局Error处理
 *
 */
public class ErrorConsumer implements f<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only prints the trace; the error is swallowed and nothing is rethrown.
        throwable.printStackTrace();
    }
}
