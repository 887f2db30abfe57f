/*
 * Final class with no members; instances differ only by identity.
 */
package app.model;

public final class EmptyMarker {
}
