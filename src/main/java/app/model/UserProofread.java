/*
 * Immutable wrapper around one boolean, access, with equality decided by that flag alone.
 */
package app.model;

public final class UserProofread {
    public final boolean access;

    public UserProofread(boolean access) {
        this.access = access;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProofread)) return false;
        UserProofread that = (UserProofread) other;
        return this.access == that.access;
    }

    @Override
    public final int hashCode() {
        // Only two hash values are possible: 1231 when access is true and 1237 when it is false.
        return Boolean.hashCode(this.access);
    }

    @Override
    public final String toString() {
        return "UserProofread(access=" + this.access + ")";
    }
}
