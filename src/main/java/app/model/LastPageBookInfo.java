/*
 * Immutable record of four ints (userId, followStatus, bookId, isOriginalBook); equality needs all
 * four to match, and the hash folds them in the order declared.
 */
package app.model;


public final class LastPageBookInfo {
    public final int userId;
    public final int followStatus;
    public final int bookId;
    public final int isOriginalBook;

    public LastPageBookInfo(int userId, int followStatus, int bookId, int isOriginalBook) {
        this.userId = userId;
        this.followStatus = followStatus;
        this.bookId = bookId;
        this.isOriginalBook = isOriginalBook;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LastPageBookInfo)) return false;
        LastPageBookInfo that = (LastPageBookInfo) other;
        // Fields are compared in declaration order, and the first one that differs returns false
        // without checking the rest.
        if (this.userId != that.userId) return false;
        if (this.followStatus != that.followStatus) return false;
        if (this.bookId != that.bookId) return false;
        return this.isOriginalBook == that.isOriginalBook;
    }

    @Override
    public final int hashCode() {
        // Example: userId 1, followStatus 0, bookId 2 and isOriginalBook 1 give ((1*31 + 0)*31 +
        // 2)*31 + 1 = 963*31 + 1 = 29854.
        return Integer.hashCode(this.isOriginalBook) + ((Integer.hashCode(this.userId) * 31 + Integer.hashCode(this.followStatus)) * 31 + Integer.hashCode(this.bookId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LastPageBookInfo(userId=");
        sb.append(this.userId);
        sb.append(", followStatus=");
        sb.append(this.followStatus);
        sb.append(", bookId=");
        sb.append(this.bookId);
        sb.append(", isOriginalBook=");
        return sb.append(this.isOriginalBook).append(")").toString();
    }
}
