package com.cq.lib.network.rxok;

import rxhttp.wrapper.param.Param;

/**
 * Base of the requests that carry a body.
 */
public class RxOkAbstractBodyParam<P extends Param<P>, R extends RxOkAbstractBodyParam<P, R>> extends RxOk<P, R> {

    public RxOkAbstractBodyParam(P param) {
        super(param);
    }
}
