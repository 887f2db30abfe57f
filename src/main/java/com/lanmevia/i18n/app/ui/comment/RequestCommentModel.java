/*
 * An immutable request key for chapter comments. The constructor fixes listType at 2 and
 * indexOfParagraph at 0, so instances differ only in bookId and chapterId. equals compares all
 * four fields, and hashCode folds them with the multiplier 31, so equal instances hash alike.
 */
package com.lanmevia.i18n.app.ui.comment;

public final class RequestCommentModel {

    public final int bookId;
    public final int listType;  // always 2
    public final int chapterId;
    public final int indexOfParagraph;

    public RequestCommentModel(int bookId, int chapterId) {
        this.bookId = bookId;
        listType = 2;
        this.chapterId = chapterId;
        indexOfParagraph = 0;
    }

    @Override
    public int hashCode() {
        // the constant type 2 is hashed right after bookId
        int result = (Integer.hashCode(bookId) * 31 + Integer.hashCode(2)) * 31;
        // With bookId 1 and chapterId 5: (1*31+2)*31 is 1023, then (1023+2)*31 is 31775, then
        // (31775+5)*31 is 985180, plus 0 gives 985180.
        result = (result + Integer.hashCode(listType)) * 31;
        result = (result + Integer.hashCode(chapterId)) * 31;
        return Integer.hashCode(indexOfParagraph) + result;
    }

    @Override
    public String toString()
    {
        return "RequestCommentModel(bookId=" + bookId +
                ", type=2, listType=" + listType +
                ", chapterId=" + chapterId +
                ", indexOfParagraph=" + indexOfParagraph + ")";
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestCommentModel)) {
            return false;
        }

        RequestCommentModel obj = (RequestCommentModel) other;

        if (bookId != obj.bookId)
            return false;
        if (listType != obj.listType)
            return false;
        if (chapterId != obj.chapterId)
            return false;
        if (indexOfParagraph != obj.indexOfParagraph)
            return false;

        return true;
    }
}
