/*
 * Builds a lookup from AuthType ordinals to small case numbers once, when the class loads.
 * Switches over AuthType index this table instead of using the enum's ordinals directly.
 */
package com.lanmevia.i18n.app.ui.account.bind;

import group.deny.snsauth.AuthType;

public abstract class AuthTypeMapping {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    // Switch table by AuthType ordinal; constants missing at runtime are skipped.
    static {
        // Sized from values(), so every ordinal is in range. The three listed constants get 1, 2
        // and 3; any other constant stays 0 and lands in a switch's default branch.
        int[] mapping = new int[AuthType.values().length];
        try {
            mapping[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$group$deny$snsauth$AuthType = mapping;
    }
}
