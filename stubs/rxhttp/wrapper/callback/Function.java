// Stand-in for rxhttp (not on Maven Central): a function that may throw.
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}
