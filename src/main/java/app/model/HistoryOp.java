/*
 * Immutable record of a long historyId and three ints (bookId, chapterId, readTime), with value
 * equality over all four. The constructor takes the arguments in a different order from the
 * fields.
 */
package app.model;


public final class HistoryOp {
    public final long historyId;
    public final int bookId;
    public final int chapterId;
    public final int readTime;

    /**
     * The parameter order is bookId, chapterId, readTime and then historyId, so callers must pass
     * the long id last, not first as the fields are declared.
     */
    public HistoryOp(int bookId, int chapterId, int readTime, long historyId) {
        this.historyId = historyId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.readTime = readTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HistoryOp)) return false;
        HistoryOp that = (HistoryOp) other;
        if (this.historyId != that.historyId) return false;
        if (this.bookId != that.bookId) return false;
        if (this.chapterId != that.chapterId) return false;
        return this.readTime == that.readTime;
    }

    @Override
    public final int hashCode() {
        // Folding starts from historyId and follows field order, not constructor order. For small
        // non-negative ids Long.hashCode returns the value itself, e.g. id 5 adds 5*31*31*31
        // before the ints.
        return Integer.hashCode(this.readTime) + ((Long.hashCode(this.historyId) * 31 + Integer.hashCode(this.bookId)) * 31 + Integer.hashCode(this.chapterId)) * 31;
    }

    @Override
    public final String toString() {
        // The text form labels historyId as id.
        StringBuilder sb = new StringBuilder("HistoryOp(id=");
        sb.append(this.historyId);
        sb.append(", bookId=");
        sb.append(this.bookId);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", readTime=");
        return sb.append(this.readTime).append(")").toString();
    }
}
