package app.util.random;

import java.security.SecureRandom;
import java.util.Random;

public abstract class RandomStrings {
    public static final SecureRandom secureRandom = new SecureRandom();
    public static final String ALPHANUMERIC = androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
            androidx.privacysandbox.ads.adservices.java.internal.a_2.k(charRange('a', 'z'), charRange('A', 'Z')), charRange('0', '9'));

    public static String randomAlphanumeric(int length) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            Random random = secureRandom;
            String charset = ALPHANUMERIC;
            builder.append(charset.charAt(random.nextInt(charset.length())));
        }
        return builder.toString();
    }

    public static String charRange(char from, char to) {
        StringBuilder sb = new StringBuilder();
        for (char c = from; c <= to; c = (char) (c + 1)) {
            sb.append(c);
        }
        return sb.toString();
    }
}
