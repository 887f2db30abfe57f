/*
 * Builds a table once, at class load, that maps each AuthType ordinal to a case number from 1 to
 * 4. Ordinals with no entry stay 0.
 */
package group.deny.snsauth;

/**
 * Lookup table from {@link AuthType} ordinals to switch case indices.
 */
public abstract class AuthTypeMapping {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    static {
        // The array is sized from values(), so every ordinal falls inside it.
        int[] mapping = new int[AuthType.values().length];
        // Each entry has its own try. A constant missing at run time then only drops its own
        // entry, and the rest stay.
        try {
            mapping[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AuthType.AUTH_TYPE_LINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AuthType.AUTH_TYPE_TWITTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$snsauth$AuthType = mapping;
    }
}
