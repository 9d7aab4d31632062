/*
 * Wraps android.util.Log under one tag. Each message is prefixed with the process id, thread name,
 * caller's simple class name, method and line. Text over 3072 characters is split across several
 * log calls. Every level method checks isLoggable first, so the prefix and chunks are built only
 * when output is enabled. IS_DEBUG forces output whatever the system's level for the tag is. The
 * caller lookup assumes a fixed stack depth, so it only works when called from one of the level
 * methods, which must themselves be called directly by the code being traced.
 */
package com.cq.lib.data.log;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Locale;

/**
 * log打印工具类
 **/

public class XLog {

    public static final String TAG = "XLog";
    /**
     * When true, every level passes isLoggable. When false, output depends on the system log level
     * set for TAG.
     */
    public static boolean IS_DEBUG = false;//是否自定输出log


    /**
     * 判断当前是否可以打印
     *
     * @param level 日志等级
     * @return true 打印；fasle 不能打印
     */
    public static boolean isLoggable(int level) {
        // Log.isLoggable defaults to INFO for a tag with no level set. With IS_DEBUG false, i, w
        // and e print while d and v stay silent.
        return IS_DEBUG || Log.isLoggable(TAG, level);
    }

    /**
     * 打印debug信息
     *
     * @param message 打印信息
     */
    @SuppressLint("LogTagMismatch")
    public static void d(String message) {
        if (isLoggable(Log.DEBUG)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getMethodNameAndLineNumber());
            builder.append(message);
            message = builder.toString();
            // Long text is cut into 3072-character pieces. For example, 7000 characters print as
            // 3072, then 3072, then 856 from the final call below. If the length is an exact
            // multiple, such as 6144, the loop prints one piece and the last call prints the
            // other.
            if (message.length() > 3 * 1024) {
                while (message.length() > 3 * 1024) {
                    String text = message.substring(0, 3 * 1024);
                    message = message.substring(3 * 1024);
                    Log.d(TAG, text);
                }
            }
            Log.d(TAG, message);
        }

    }

    /**
     * 打印error信息
     *
     * @param message 打印信息
     */
    @SuppressLint("LogTagMismatch")
    public static void e(String message) {
        if (isLoggable(Log.ERROR)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getMethodNameAndLineNumber());
            builder.append(message);
            message = builder.toString();
            if (message.length() > 3 * 1024) {
                while (message.length() > 3 * 1024) {
                    String text = message.substring(0, 3 * 1024);
                    message = message.substring(3 * 1024);
                    Log.e(TAG, text);
                }
            }
            Log.e(TAG, message);
        }
    }

    public static String getMethodNameAndLineNumber() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String METHOD_NAME = null;
        // Index 4 skips the runtime's stack-walk frames, this method and the XLog level method,
        // landing on the code that called d, e, i, v or w. An extra wrapper layer would shift it
        // to the wrong frame.
        int e_length = 4;
        StackTraceElement e = stackTrace[e_length];
        if (e != null) {
            int LINE_NUMBER = e.getLineNumber();
            String methodName = e.getMethodName();
            String clazzName = e.getClassName();
            String threadName = Thread.currentThread().getName();
            int pid = android.os.Process.myPid();

            // Keeps only the text after the last dot. "com.a.Foo" gives "Foo", and a nested class
            // keeps its suffix, as in "Foo$Bar".
            String clazzName1 = clazzName.substring(clazzName.lastIndexOf(".") + 1);

            // This yields a prefix such as "1234:Thread.Name:main MainActivity.onCreate: : 42 --->
            // ", to which the message is appended.
            METHOD_NAME = String.format(Locale.CHINA, "%d:Thread.Name:%s %s.%s: : %d ---> ", pid, threadName, clazzName1, methodName, LINE_NUMBER);
        }
        // Null only when the chosen frame is null. StringBuilder then appends the text "null"
        // before the message.
        return METHOD_NAME;
    }

    /**
     * Writes each non-null frame at debug level without consulting isLoggable, one log line per
     * frame.
     */
    public static void test(StackTraceElement[] stackTraceElements) {
        for (StackTraceElement e : stackTraceElements) {
            if (null == e) {
                continue;
            }
            String className = e.getClassName();
            String methodName = e.getMethodName();
            int LINE_NUMBER = e.getLineNumber();
            String s = "className:" + className + " methodName:" + methodName + " lineNumber:" + LINE_NUMBER;
            Log.d(TAG, s);
        }
    }

    /**
     * 打印
     */
    @SuppressLint("LogTagMismatch")
    public static void i(String message) {
        if (isLoggable(Log.INFO)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getMethodNameAndLineNumber());
            builder.append(message);
            message = builder.toString();
            if (message.length() > 3 * 1024) {
                while (message.length() > 3 * 1024) {
                    String text = message.substring(0, 3 * 1024);
                    message = message.substring(3 * 1024);
                    Log.i(TAG, text);
                }
            }
            Log.i(TAG, message);
        }
    }

    /**
     * 打印
     *
     * @param message 打印信息
     */
    @SuppressLint("LogTagMismatch")
    public static void v(String message) {
        if (isLoggable(Log.VERBOSE)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getMethodNameAndLineNumber());
            builder.append(message);
            message = builder.toString();
            if (message.length() > 3 * 1024) {
                while (message.length() > 3 * 1024) {
                    String text = message.substring(0, 3 * 1024);
                    message = message.substring(3 * 1024);
                    Log.v(TAG, text);
                }
            }
            Log.v(TAG, message);
        }
    }

    /**
     * 打印
     *
     * @param message 打印信息
     */
    @SuppressLint("LogTagMismatch")
    public static void w(String message) {
        if (isLoggable(Log.WARN)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getMethodNameAndLineNumber());
            builder.append(message);
            message = builder.toString();
            if (message.length() > 3 * 1024) {
                while (message.length() > 3 * 1024) {
                    String text = message.substring(0, 3 * 1024);
                    message = message.substring(3 * 1024);
                    Log.w(TAG, text);
                }
            }
            Log.w(TAG, message);
        }
    }

    /**
     * 打印Error级别日志
     *
     * @param message 打印信息
     */
    @SuppressLint("LogTagMismatch")
    public static void e(String message, Throwable tr) {
        // The throwable is passed with every chunk, so a long message repeats the stack trace once
        // per piece.
        if (isLoggable(Log.ERROR)) {
            StringBuilder builder = new StringBuilder();
            builder.append(getMethodNameAndLineNumber());
            builder.append(message);
            message = builder.toString();
            if (message.length() > 3 * 1024) {
                while (message.length() > 3 * 1024) {
                    String text = message.substring(0, 3 * 1024);
                    message = message.substring(3 * 1024);
                    Log.e(TAG, text, tr);
                }
            }
            Log.e(TAG, message, tr);
        }
    }
}
