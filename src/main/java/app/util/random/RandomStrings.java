/*
 * Builds random strings from 62 letters and digits, drawing each character with one shared
 * SecureRandom.
 */
package app.util.random;

import java.security.SecureRandom;
import java.util.Random;

public abstract class RandomStrings {
    public static final SecureRandom secureRandom = new SecureRandom();
    /**
     * Lower case, then upper case, then digits: 26 + 26 + 10 = 62 characters.
     */
    public static final String ALPHANUMERIC = concat(
            concat(charRange('a', 'z'), charRange('A', 'Z')), charRange('0', '9'));

    /**
     * Each position takes an index from nextInt(62), so every character is equally likely; a
     * length of zero or less yields an empty string.
     */
    public static String randomAlphanumeric(int length) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            Random random = secureRandom;
            String charset = ALPHANUMERIC;
            builder.append(charset.charAt(random.nextInt(charset.length())));
        }
        return builder.toString();
    }

    /** The two strings one after the other. */
    private static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Both ends are included, so ('0', '9') gives ten digits; from greater than to gives an empty
     * string.
     */
    public static String charRange(char from, char to) {
        StringBuilder sb = new StringBuilder();
        for (char c = from; c <= to; c = (char) (c + 1)) {
            sb.append(c);
        }
        return sb.toString();
    }
}
