/*
 * Immutable pair of a book id and a chapter number whose equality, hash and text all derive from
 * both fields, so two instances with equal fields act as the same key.
 */
package com.evbetor.app.service;

public final class DownloadBaseInfo {
    public final int bookId;
    public final int chapter;

    public DownloadBaseInfo(int bookId, int chapter) {
        this.bookId = bookId;
        this.chapter = chapter;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the object must be this type with
        // matching bookId and chapter.
        if (this != obj) {
            if (!(obj instanceof DownloadBaseInfo)) {
                return false;
            }
            DownloadBaseInfo other = (DownloadBaseInfo) obj;
            if (this.bookId != other.bookId || this.chapter != other.chapter) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so bookId 2 and chapter 5 give 2 * 31 + 5 =
        // 67.
        return Integer.hashCode(this.chapter) + (Integer.hashCode(this.bookId) * 31);
    }

    @Override
    public final String toString() {
        return "DownLoadBaseInfo(bookID=" + this.bookId + ", chapter=" + this.chapter + ")";
    }
}
