/*
 * Static entry points that each create a new com.getkeepsafe.relinker.d: a passes a library name
 * through to b with no variant or listener, b calls f on a fresh instance with the context, name,
 * variant and listener, and c calls j on a fresh instance and returns it. The nested interfaces
 * declare callbacks, among them a listener with success and failure methods.
 */
package com.getkeepsafe.relinker;

import android.content.Context;

import java.io.File;

public class c {

    public interface d {
        void a(String lineLog);
    }

    public interface b {
        String a(String libName);

        String b(String absolutePath);

        String[] c();

        void d(String libraryName);

        void loadLibrary(String absolutePath);
    }

    public interface a_2 {
        void a(Context context, String[] supportedAbis, String pkgName, File path, com.getkeepsafe.relinker.d instance);
    }

    public interface c_2 {
        void a(Throwable throwable);

        void success();
    }

    public static void a(Context context, String libraryName) {
        b(context, libraryName, null, null);
    }

    public static void b(Context context, String libraryName, String variant, c_2 listener) {
        new com.getkeepsafe.relinker.d().f(context, libraryName, variant, listener);
    }

    public static com.getkeepsafe.relinker.d c() {
        com.getkeepsafe.relinker.d loaderInstance = new com.getkeepsafe.relinker.d();
        loaderInstance.j();
        return loaderInstance;
    }
}
