/*
 * Builds a table from PageState ordinals to case numbers: ERROR gets 1, COMPLETE 2, EMPTY 3 and
 * LOADING 4, and any other constant keeps 0.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans;

import com.evbetor.app.common.config.PageState;

// Maps PageState ordinals to switch case indexes.
public abstract class PageStateSwitchMap {
    public static final int[] $SwitchMap$com$evbetor$app$common$config$PageState;

    static {
        // Sized to the number of PageState constants, so every ordinal indexes safely.
        int[] map = new int[PageState.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed, so only that
        // slot stays 0.
        try {
            map[PageState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageState.COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PageState.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evbetor$app$common$config$PageState = map;
    }
}
