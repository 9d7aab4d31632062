/*
 * An IOException that carries a numeric error code, an error message and an optional raw result
 * string, so error handlers such as LeleObserver can tell API failures apart from other
 * throwables.
 */
package com.cq.lib.network.parsers;

import java.io.IOException;

public class ApiExceptions extends IOException {

     public int errorCode;
     public String errorMsg;
     public String result;

     public ApiExceptions(int errorCode, String errorMsg) {
         this(errorCode, errorMsg, null);
     }

     public ApiExceptions(int errorCode, String errorMsg, String result) {
         // The message is built from the code and message only, so getMessage never shows the
         // result string.
         super("errorCode:" + errorCode + ",errorMsg:" + errorMsg);
         this.errorCode = errorCode;
         this.errorMsg = errorMsg;
         this.result = result;
     }

     public int getErrorCode() {
         return errorCode;
     }

     public String getErrorMsg() {
         return errorMsg;
     }

     public String getResult() {
         return result;
     }

    @Override
    public String toString() {
        return "ApiExceptions{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
