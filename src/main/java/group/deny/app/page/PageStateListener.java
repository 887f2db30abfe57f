/*
 * Declares an empty interface with no methods, which types may implement.
 */
package group.deny.app.page;

public interface PageStateListener {
}
