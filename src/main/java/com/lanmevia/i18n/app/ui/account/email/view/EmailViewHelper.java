/*
 * Declares a final class with no members besides the default constructor.
 */
package com.lanmevia.i18n.app.ui.account.email.view;

public final class EmailViewHelper {
}
