/*
 * Builds a table from each Action ordinal to case numbers 1 to 4 for REFRESH, BACK, FORWARD and
 * REPORT. Any other ordinal stays 0. Each assignment sits in its own try, so a NoSuchFieldError
 * skips only that entry.
 */
package com.lanmevia.i18n.app.ui.common;

public abstract class ActionSwitchMapHolder {
    // Maps Action ordinals to switch case labels
    public static final int[] $SwitchMap$com$lanmevia$i18n$app$ui$common$Action;

    static {
        int[] map = new int[Action.values().length];
        try {
            map[Action.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Action.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Action.FORWARD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Action.REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$lanmevia$i18n$app$ui$common$Action = map;
    }
}
