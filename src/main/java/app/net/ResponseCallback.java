/*
 * Receives either the parsed reply or the failure of one request.
 */
package app.net;

public interface ResponseCallback {

    void onComplete(HttpResponse response);
    void onError(Throwable throwable);

}
