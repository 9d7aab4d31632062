package app.ad.model;

/**
 * Code and message for load failures. NativeAdWrapper uses -1 for a blank position id.
 */
public class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
