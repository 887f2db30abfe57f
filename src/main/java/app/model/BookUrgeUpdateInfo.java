/*
 * Immutable pair of ints, number and userUrgeUpdateStatus, compared field by field; the hash folds
 * them in declaration order.
 */
package app.model;

public final class BookUrgeUpdateInfo {
    public final int number;
    public final int userUrgeUpdateStatus;

    public BookUrgeUpdateInfo(int number, int userUrgeUpdateStatus) {
        this.number = number;
        this.userUrgeUpdateStatus = userUrgeUpdateStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BookUrgeUpdateInfo)) return false;
        BookUrgeUpdateInfo that = (BookUrgeUpdateInfo) other;
        if (this.number != that.number) return false;
        return this.userUrgeUpdateStatus == that.userUrgeUpdateStatus;
    }

    @Override
    public final int hashCode() {
        // number is the high-order term. Example: number 2 and status 1 give 2*31 + 1 = 63, and
        // swapping the two values gives 1*31 + 2 = 33.
        return Integer.hashCode(this.userUrgeUpdateStatus) + (Integer.hashCode(this.number) * 31);
    }

    @Override
    public final String toString() {
        return "BookUrgeUpdateInfo(number=" + this.number + ", userUrgeUpdateStatus=" + this.userUrgeUpdateStatus + ")";
    }
}
