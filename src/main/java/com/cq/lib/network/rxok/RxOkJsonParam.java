/*
 * Fluent wrapper over a JSON request-body param: each method forwards to the wrapped JsonParam
 * held in the inherited param field and returns this, so calls can be chained.
 */
package com.cq.lib.network.rxok;

import com.google.gson.JsonObject;

import java.util.Map;

import rxhttp.wrapper.param.JsonParam;

public class RxOkJsonParam extends RxOkAbstractBodyParam<JsonParam, RxOkJsonParam> {

    /**
     * 构造方法
     *
     * @param httpParam RxHttpJsonParam
     */
    public RxOkJsonParam(JsonParam httpParam) {
        super(httpParam);
    }


    /**
     * 添加参数
     */
    public RxOkJsonParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    /**
     * 添加一个Map
     */
    public RxOkJsonParam addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    /**
     * Forwards the key and the element string to param.addJsonElement; how that string is parsed
     * is left to that call.
     */
    public RxOkJsonParam addJsonElement(String key, String element) {
        param.addJsonElement(key, element);
        return this;
    }

    /**
     * 添加参数
     *
     * @param key     键
     * @param value   值
     * @param isAdded 当isAdded为true时，添加此参数
     */
    public RxOkJsonParam add(String key, Object value, boolean isAdded) {
        // When isAdded is false the pair is dropped and nothing reaches param, but the chain still
        // continues.
        if (isAdded) param.add(key, value);
        return this;
    }

    /**
     * 添加整个JsonArray或JsonObject字符串
     */
    public RxOkJsonParam addAll(String json) {
        param.addAll(json);
        return this;
    }

    /**
     * 添加一个JsonObject对象
     */
    public RxOkJsonParam addAll(JsonObject object) {
        param.addAll(object);
        return this;
    }
}
