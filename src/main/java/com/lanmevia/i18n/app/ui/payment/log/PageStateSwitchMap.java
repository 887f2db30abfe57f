/*
 * Builds a lookup from each PageState constant's ordinal to a case number from 1 to 4 for switch
 * statements on PageState; any ordinal without an entry stays 0.
 */
package com.lanmevia.i18n.app.ui.payment.log;

import com.evbetor.app.common.config.PageState;

abstract public class PageStateSwitchMap {

    // Maps PageState ordinals to switch case indices.
    public static final int[] $SwitchMap$com$evbetor$app$common$config$PageState;

    static {
        int[] ordinals = new int[PageState.values().length];
        // Each assignment sits in its own try, so a constant missing from the PageState enum at
        // runtime (NoSuchFieldError) skips only its own entry and the class still loads.
        try {
            ordinals[PageState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PageState.COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PageState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PageState.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evbetor$app$common$config$PageState = ordinals;
    }
}
