/*
 * Empty abstract base with no members, extended by StoreMoreMode.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore;

public abstract class StoreMoreModeBase {
}
