/*
 * Compares char sequences by content, and two nulls count as equal.
 */
package com.evbetor.app.util;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
