package com.cq.lib.network.parsers;

import com.cq.lib.data.json.XJson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import rxhttp.wrapper.parse.Parser;

/**
 * Reads the {@link LeleApiResult} envelope and returns result.data as the given type.
 * A non-zero errorCode is an {@link ApiExceptions} with errorCode and errorMsg; a missing data is
 * one with result.code and result.msg, except for String, which then gives "". A body that is not
 * the envelope is an IOException.
 */
public class ApiResultParser<T> implements Parser<T> {
    public final Class<T> type;

    public ApiResultParser(Class<T> type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onParse(Response response) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        LeleApiResult<T> result;
        try {
            result = XJson.fromJsonType(text, TypeToken.getParameterized(LeleApiResult.class, type).getType());
        } catch (RuntimeException e) {
            throw new IOException("HTTP " + response.code() + ", not an api result: " + text, e);
        }
        if (result == null) {
            throw new IOException("HTTP " + response.code() + ", empty response");
        }
        if (result.getErrorCode() != 0) {
            throw new ApiExceptions(result.getErrorCode(), result.getErrorMsg(), text);
        }
        LeleApiResult.Result<T> r = result.getResult();
        T data = r == null ? null : r.getData();
        if (data != null) return data;
        if (type == String.class) return (T) "";
        throw new ApiExceptions(r == null ? result.getStatus() : r.getCode(), r == null ? result.getErrorMsg() : r.getMsg(), text);
    }
}
