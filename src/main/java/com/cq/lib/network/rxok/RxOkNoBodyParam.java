package com.cq.lib.network.rxok;

import java.util.Map;

import rxhttp.wrapper.param.NoBodyParam;

/**
 * A request whose parameters go into the URL's query (GET).
 */
public class RxOkNoBodyParam extends RxOk<NoBodyParam, RxOkNoBodyParam> {

    public RxOkNoBodyParam(NoBodyParam param) {
        super(param);
    }

    public RxOkNoBodyParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxOkNoBodyParam addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }
}
