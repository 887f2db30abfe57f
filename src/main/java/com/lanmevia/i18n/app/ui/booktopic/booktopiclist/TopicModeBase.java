/*
 * Empty abstract base with no members, extended by TopicMode.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist;

public abstract class TopicModeBase {
}
