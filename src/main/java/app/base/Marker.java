/*
 * Declares no members, so implementing it only tags a type for instanceof checks.
 */
package app.base;

public interface Marker {
}
