/*
 * Immutable triple of two ints and a boolean (paragraph, count, isAuthor), compared on every field
 * with a matching hash.
 */
package app.model;


public final class ParagraphCommentDataItem {
    public final int paragraph;
    public final int count;
    public final boolean isAuthor;

    public ParagraphCommentDataItem(int paragraph, int count, boolean isAuthor) {
        this.paragraph = paragraph;
        this.count = count;
        this.isAuthor = isAuthor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParagraphCommentDataItem)) return false;
        ParagraphCommentDataItem that = (ParagraphCommentDataItem) other;
        if (this.paragraph != that.paragraph) return false;
        if (this.count != that.count) return false;
        return this.isAuthor == that.isAuthor;
    }

    @Override
    public final int hashCode() {
        // Example: paragraph 3, count 4 and isAuthor false give (3*31 + 4)*31 + 1237 = 97*31 +
        // 1237 = 3007 + 1237 = 4244.
        return Boolean.hashCode(this.isAuthor) + (Integer.hashCode(this.paragraph) * 31 + Integer.hashCode(this.count)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphCommentDataItem(paragraph=");
        sb.append(this.paragraph);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", isAuthor=");
        return sb.append(this.isAuthor).append(")").toString();
    }
}
