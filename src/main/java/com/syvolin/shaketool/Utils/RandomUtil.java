/*
 * Builds a string of the given length by drawing each character uniformly from 62 letters and
 * digits with SecureRandom. A length of 0 gives an empty string; a negative length throws from the
 * StringBuilder constructor.
 */
package com.syvolin.shaketool.Utils;

import java.security.SecureRandom;

/** Random letters and digits, e.g. the noncestr of a server request. */
public class RandomUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
