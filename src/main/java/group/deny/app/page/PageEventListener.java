package group.deny.app.page;

/**
 * Empty interface; implementors take on no methods through it.
 */
public interface PageEventListener {
}
