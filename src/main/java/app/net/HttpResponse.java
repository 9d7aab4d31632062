/*
 * Holds the status code, status message and full text body of one reply, copied from a
 * ResponseBuilder that execute3 fills; the builder's other fields are not kept.
 */
package app.net;

/**
 * Http Response
 *
 */
public final class HttpResponse {

    public static final class ResponseBuilder {
        public int statusCode;
        public String message;
        public String body;
        public String method;
        public String contentType;
        public int contentLength;
    }

    public final int statusCode;
    public final String message;
    public final String body;

    public HttpResponse(ResponseBuilder builder) {
        this.statusCode = builder.statusCode;
        this.message = builder.message;
        this.body = builder.body;
    }
}
