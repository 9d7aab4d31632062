/*
 * Builds random strings from 62 letters and digits with SecureRandom: getRandom(16) gives 16
 * characters, 0 gives "", and a negative length throws from the StringBuilder.
 */
package com.cq.lib.network.encryption;

import java.security.SecureRandom;

public class RandomUtil {
    public static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static final SecureRandom random = new SecureRandom();

    /** length random letters and digits. */
    public static String getRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
