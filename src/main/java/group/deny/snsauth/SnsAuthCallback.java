/*
 * Empty marker interface with no methods, so implementing it adds nothing.
 */
package group.deny.snsauth;

public interface SnsAuthCallback {}
