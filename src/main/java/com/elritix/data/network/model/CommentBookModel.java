/*
 * Immutable holder for one book as it appears inside a comment: six fields set once by a
 * constructor and read through getters. The @Json names on the main constructor tie each parameter
 * to its JSON key, and the mask constructor supplies fallbacks that the JSON reader uses for keys
 * it never saw.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommentBookModel {


    public final int bookId;
    public final String bookName;
    public final int bookStatus;
    public final String className;
    public final int bookWords;
    public final ImageModel cover;

    public final int getBookId() {
        return this.bookId;
    }

    public final String getBookName() {
        return this.bookName;
    }

    public final int getBookStatus() {
        return this.bookStatus;
    }

    public final String getClassName() {
        return this.className;
    }

    public final int getBookWords() {
        return this.bookWords;
    }

    public final ImageModel getCover() {
        return this.cover;
    }

    public CommentBookModel(@Json(name = "book_id") int bookId, @Json(name = "book_name") String bookName, @Json(name = "book_status") int bookStatus, @Json(name = "class_name") String className, @Json(name = "book_words") int bookWords, @Json(name = "book_cover") ImageModel cover) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookStatus = bookStatus;
        this.className = className;
        this.bookWords = bookWords;
        this.cover = cover;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public CommentBookModel( int bookId,  String bookName,  int bookStatus,  String className,  int bookWords,  ImageModel cover,  int mask) {
        // Bit values 1, 2, 4, 8, 16 and 32 replace the first through sixth parameter with 0, "",
        // 0, "", 0 or null; e.g. mask 34 (2 + 32) gives an empty name and a null cover while
        // keeping the other four arguments.
        this((mask & 1) != 0 ? 0 : bookId,
                (mask & 2) != 0 ? "" : bookName,
                (mask & 4) != 0 ? 0 : bookStatus,
                (mask & 8) != 0 ? "" : className,
                (mask & 16) != 0 ? 0 : bookWords,
                (mask & 32) != 0 ? null : cover);
    }

    /**
     * Mask 63 sets all six bits, so the result has id, status and word count 0, empty name and
     * class name, and a null cover; the nulls passed here are never stored.
     */
    public CommentBookModel() {
        this(0, (String)null, 0, (String)null, 0, (ImageModel)null, 63);
    }
}
