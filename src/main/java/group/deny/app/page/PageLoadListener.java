package group.deny.app.page;

/**
 * Empty interface; it carries no load callbacks.
 */
public interface PageLoadListener {
}
