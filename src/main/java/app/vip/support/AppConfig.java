/*
 * Creates shared static values once, when the class is initialised, in the order the static block
 * lists them. Each instance wraps one RateLimiter. interleave merges two strings into one.
 */
package app.vip.support;

import com.lanmevia.i18n.app.ui.vip.VipTaskDispatcher;

import config.DefaultConfig;

public final class AppConfig {
    public static final DefaultConfig defaultConfig;
    public static final String encodedValue;
    public static final String emptyValue;
    public static final VipTaskDispatcher vipPageConfig;
    public final RateLimiter rateLimiter;

    static {
        DefaultConfig defaultConfig2 = new DefaultConfig();
        defaultConfig = defaultConfig2;
        String interleaved = interleave("hts/cahyiseot-agolai.o/1frlglgc/aclg", "");
        encodedValue = interleaved;
        String empty = interleave("", "");
        emptyValue = empty;
        vipPageConfig = new VipTaskDispatcher(27);
    }

    public AppConfig(RateLimiter rateLimiter) {
        this.rateLimiter = rateLimiter;
    }

    // Merges two strings character by character; the first may be at most one character longer.
    public static String interleave(String a, String b) {
        int diff = a.length() - b.length();
        if (diff < 0 || diff > 1) throw new IllegalArgumentException("Invalid input received");
        StringBuilder sb = new StringBuilder(a.length() + b.length());
        for (int idx = 0; idx < a.length(); idx++) {
            sb.append(a.charAt(idx));
            if (b.length() > idx) sb.append(b.charAt(idx));
        }
        return sb.toString();
    }
}
