/*
 * Builds a table from EmptyView.Status ordinals to case numbers: LOADING gets 1, EMPTY 2 and ERROR
 * 3. These numbers differ from the ordinals, so ERROR (ordinal 1) maps to 3.
 */
package com.lanmevia.i18n.app.ui.bookshelf.widget;

// Maps EmptyView.Status ordinals to switch case indexes.
public abstract class EmptyViewStatusSwitchMap {
    public static final int[] $SwitchMap$com$lanmevia$i18n$app$ui$bookshelf$widget$EmptyView$Status = new int[EmptyView.Status.values().length];

    static {
        // Each store is guarded so that a constant missing at run time leaves only its own slot 0.
        try {
            $SwitchMap$com$lanmevia$i18n$app$ui$bookshelf$widget$EmptyView$Status[EmptyView.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lanmevia$i18n$app$ui$bookshelf$widget$EmptyView$Status[EmptyView.Status.EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$lanmevia$i18n$app$ui$bookshelf$widget$EmptyView$Status[EmptyView.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
