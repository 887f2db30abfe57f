/*
 * Mutable record of a long shelfId and two ints (bookId, op), with no constructor, so every field
 * starts at 0 until it is assigned. equals and hashCode read the current field values.
 */
package app.model;


public final class ShelfOp {
    public long shelfId;
    public int bookId;
    public int op;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShelfOp)) return false;
        ShelfOp that = (ShelfOp) other;
        if (this.shelfId != that.shelfId) return false;
        if (this.bookId != that.bookId) return false;
        return this.op == that.op;
    }

    @Override
    public final int hashCode() {
        // Because the fields are mutable, changing one after the object is put in a hash-based
        // collection changes this value, and the object can no longer be found there.
        return Integer.hashCode(this.op) + (Long.hashCode(this.shelfId) * 31 + Integer.hashCode(this.bookId)) * 31;
    }

    @Override
    public final String toString() {
        // The text form labels shelfId as id.
        StringBuilder sb = new StringBuilder("ShelfOp(id=");
        sb.append(this.shelfId);
        sb.append(", bookId=");
        sb.append(this.bookId);
        sb.append(", op=");
        return sb.append(this.op).append(")").toString();
    }
}
