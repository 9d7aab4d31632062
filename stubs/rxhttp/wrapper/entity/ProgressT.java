// Stand-in for rxhttp (not on Maven Central): the last progress event, which carries the result.
package rxhttp.wrapper.entity;

public class ProgressT<T> extends Progress {
    private final T result;

    public ProgressT(T result) {
        super(100, -1, -1);
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
