/*
 * Mutable holder for one Banner, kept in the public field module.
 */
package com.lanmevia.i18n.app.ui.bookstore;

import app.model.Banner;

public final class ModuleHolder {
    public Banner module;
}
