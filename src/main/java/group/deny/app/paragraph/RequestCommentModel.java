/*
 * Value object that names one paragraph's comment request by book, chapter and paragraph index,
 * with listType fixed at 2 by the constructor. equals, hashCode and toString are written out by
 * hand over those four fields, so instances with equal ids compare equal and hash alike.
 */
package group.deny.app.paragraph;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RequestCommentModel {
    public final int bookId;
    public final int listType;
    public final int chapterId;
    public final int indexOfParagraph;

    public RequestCommentModel(int bookId, int chapterId, int indexOfParagraph) {
        this.bookId = bookId;
        // Every instance gets 2, so listType never tells two instances apart in equals.
        this.listType = 2;
        this.chapterId = chapterId;
        this.indexOfParagraph = indexOfParagraph;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.bookId);
        // A constant 5 is mixed in between bookId and listType. For bookId 1, chapterId 3 and
        // index 4 the result runs 1, then (1*31+5)*31+2 = 1118, then 34661, then 1074495; large
        // values wrap on int overflow.
        result = (result * 31 + Integer.hashCode(5)) * 31 + Integer.hashCode(this.listType);
        result = result * 31 + Integer.hashCode(this.chapterId);
        return result * 31 + Integer.hashCode(this.indexOfParagraph);
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RequestCommentModel(bookId=").append(this.bookId).append(", type=5, listType=").append(this.listType).append(", chapterId=").append(this.chapterId).append(", indexOfParagraph=").append(this.indexOfParagraph).append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this != other) {
            if (!(other instanceof RequestCommentModel)) {
                return false;
            } else {
                RequestCommentModel model = (RequestCommentModel) other;
                if (this.bookId != model.bookId) {
                    return false;
                } else if (this.listType != model.listType) {
                    return false;
                } else if (this.chapterId != model.chapterId) {
                    return false;
                } else {
                    return this.indexOfParagraph == model.indexOfParagraph;
                }
            }
        } else {
            return true;
        }
    }
}
