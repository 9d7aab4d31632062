package app.ad.http;

/**
 * Result hooks for one AdRequest. At most one of them runs per finished task.
 */
public interface ResponseCallback {
    void onSuccess(AdResponse response);

    void onError(Throwable error);
}
