/*
 * Response envelope with an outer error code, message and status around a nested Result. The
 * Result has its own code, message and typed data, so callers may need to check both levels
 * separately.
 */
package com.cq.lib.network.parsers;

import androidx.annotation.Keep;

@Keep
public class LeleApiResult<T> {

    public int errorCode;
    public String errorMsg;
    public int status;
    public Result<T> result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Result<T> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    @Keep
    public static class Result<T>{
        public int code;
        public String msg;
        public T data;

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }
}
