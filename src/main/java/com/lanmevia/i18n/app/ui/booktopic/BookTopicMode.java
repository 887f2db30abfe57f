package com.lanmevia.i18n.app.ui.booktopic;

/**
 * Two fixed instances: first marks a load under way, second an empty first page. With no fields,
 * they differ only by identity.
 */
public final class BookTopicMode extends BookTopicModeBase {
    public final static BookTopicMode first = new BookTopicMode();
    public final static BookTopicMode second = new BookTopicMode();
}
