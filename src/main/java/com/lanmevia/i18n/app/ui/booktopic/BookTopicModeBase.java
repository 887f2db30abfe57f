/*
 * Empty abstract base with no members, extended by BookTopicMode.
 */
package com.lanmevia.i18n.app.ui.booktopic;

public abstract class BookTopicModeBase {
}
