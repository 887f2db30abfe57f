/*
 * Final class with no fields or methods, so an instance carries no data beyond its type.
 */
package app.model;

public final class EmptyHolder {
}
