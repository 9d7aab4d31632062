package app.ad.http;

/**
 * Keeps only the status code and body of the data HttpTask gathers. The other fields are dropped.
 */
public final class AdResponse {
    public final int statusCode;
    public final String body;

    public AdResponse(Data data) {
        this.statusCode = data.statusCode;
        this.body = data.body;
    }

    public final static class Data {
        public int statusCode;
        public String statusMessage;
        public String requestMethod;
        public String contentType;
        public int contentLength;
        public String body;
    }
}
