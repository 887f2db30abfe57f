/*
 * Immutable wrapper around one boolean, exists; two instances are equal exactly when their flags
 * match.
 */
package app.model;

public final class EmailCheck {
    public final boolean exists;

    public EmailCheck(boolean exists) {
        this.exists = exists;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailCheck)) return false;
        EmailCheck that = (EmailCheck) other;
        return this.exists == that.exists;
    }

    @Override
    public final int hashCode() {
        // Only two hash values can occur: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.exists);
    }

    @Override
    public final String toString() {
        return "EmailCheck(exists=" + this.exists + ")";
    }
}
