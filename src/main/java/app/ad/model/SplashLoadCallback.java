package app.ad.model;

/**
 * Told when a FAD splash could not be loaded.
 */
public interface SplashLoadCallback {
    void onFailed(ErrorInfo info);
}
