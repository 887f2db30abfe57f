package com.lanmevia.i18n.app.ui.authorization;

import group.deny.snsauth.AuthType;

// Maps AuthType ordinals to switch case indexes.
public abstract class AuthTypeSwitchMap {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    static {
        // The table is sized to the number of AuthType constants, so every ordinal is a valid
        // index, and unset slots keep Java's default of 0.
        int[] map = new int[AuthType.values().length];
        // Each store has its own try, so a constant missing at run time throws NoSuchFieldError,
        // is skipped and leaves its slot 0 while later stores still run.
        try {
            map[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$snsauth$AuthType = map;
    }
}
