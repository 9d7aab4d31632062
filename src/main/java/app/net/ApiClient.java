/*
 * Holds one shared instance, created at class load, and returns a fixed base URL string.
 */
package app.net;

public final class ApiClient {

    public static ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    public static String getBaseUrl() {
        return "http://api.example:8090/api/";
    }

}
