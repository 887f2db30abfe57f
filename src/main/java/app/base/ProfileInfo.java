/*
 * Adds no members to UserInfo; it exposes the same accessors under another type.
 */
package app.base;

public interface ProfileInfo extends UserInfo {
}
