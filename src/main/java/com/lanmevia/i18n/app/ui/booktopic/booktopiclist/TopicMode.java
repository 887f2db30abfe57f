/*
 * Two fixed instances with no fields, so they differ only by identity.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist;

public final class TopicMode extends TopicModeBase {
    public final static TopicMode first = new TopicMode();
    public final static TopicMode second = new TopicMode();
}
