/*
 * Declares an empty interface with no methods, which types may implement.
 */
package group.deny.ad.core;

public interface AdCallback {
}
