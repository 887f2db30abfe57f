package com.lanmevia.i18n.app.ui.bookstore.storemore;

/**
 * Two fixed instances; with no fields, they differ only by identity.
 */
public final class StoreMoreMode extends StoreMoreModeBase {
    public final static StoreMoreMode first = new StoreMoreMode();
    public final static StoreMoreMode second = new StoreMoreMode();

    /** The first instance stands for a page being loaded, the second for an empty first page. */
    public final static StoreMoreMode LOADING = first;
    public final static StoreMoreMode empty = second;
}
