// Stand-in for rxhttp (not on Maven Central): the HTTP method of a request.
package rxhttp.wrapper.param;

public enum Method {
    GET, POST;

    public boolean isPost() {
        return this == POST;
    }
}
