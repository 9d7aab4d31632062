/*
 * Sends a page-view report as an HTTP GET. The shared common parameters are copied, the page
 * fields are added, and the reply body is emitted as a string; sendPage fires the same request
 * without waiting for its result.
 */
package com.cq.lib.ann.app;

import com.cq.lib.ann.AnalyticsConfig;
import com.cq.lib.network.rxok.RxOk;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PageReporter {

    public static Observable<String> postPage(String code,
                                              String session,
                                              String ptCode,
                                              JsonParams msg) {
        // When reporting is off, the empty observable completes at once, so callers still get a
        // valid stream.
        if (!AnalyticsConfig.isReportEnabled()) {
            return Observable.empty();
        }
        Map<String, String> params = new HashMap<>(AnalyticsConfig.getCommonParams());
        params.put("page_code", String.valueOf(code));
        params.put("page_session", String.valueOf(session));
        params.put("pt_code", String.valueOf(ptCode));
        // A null msg is sent as an empty JSON object, while a null code, session or ptCode becomes
        // the text "null".
        params.put("msg", msg == null ? "{}" : msg.toString());
        // The values are plain text (JSON, device names), so they are encoded into the query.
        return RxOk.get(AnalyticsConfig.getReportUrl())
                .addAll(params)
                .asString()
                .onErrorReturn(r -> "error");
    }

    public static void sendPage(String code, String session, String ptCode, JsonParams msg) {
        // Failures are already turned into the "error" value upstream, so this subscription never
        // sees an error.
        postPage(code, session, ptCode, msg)
                .doOnNext(r -> {
                })
                .doOnError(e -> {
                })
                .subscribe();
    }
}
