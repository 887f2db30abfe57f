/*
 * Holds one chapter entry of a catalog: chapter and book ids, title, vip, code, sequence, words,
 * pubtime and price, mapped from book_id and the chapter_-prefixed JSON keys. Only the title is
 * checked for null. The mask constructor swaps in 0 for a number, or an empty title, for each set
 * bit. The no-argument constructor uses it to build an all-default chapter.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChapterModel {
    public final int bookId;
    public final int chapterCode;
    public final int chapterId;
    public final int price;
    public final int pubtime;
    public final int sequence;
    public final String title;
    public final int vip;
    public final int words;

    public ChapterModel() {
        // Mask 511 has all nine low bits set, so every argument is replaced: all numbers become 0
        // and the title becomes "".
        this(0, 0, null, 0, 0, 0, 0, 0, 0, 511);
    }

    public ChapterModel(@Json(name = "chapter_id") int chapterId, @Json(name = "book_id") int bookId, @Json(name = "chapter_title") String title, @Json(name = "chapter_vip") int vip, @Json(name = "chapter_code") int chapterCode, @Json(name = "chapter_sequence") int sequence, @Json(name = "chapter_words") int words, @Json(name = "chapter_pubtime") int pubtime, @Json(name = "chapter_price") int price) {
        // The title is the one reference argument; the eight ints cannot be null, so no other
        // check is needed.
        if (title != null) {
            this.chapterId = chapterId;
            this.bookId = bookId;
            this.title = title;
            this.vip = vip;
            this.chapterCode = chapterCode;
            this.sequence = sequence;
            this.words = words;
            this.pubtime = pubtime;
            this.price = price;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "title");
        throw null;
    }

    public final int getBookId() {
        return this.bookId;
    }

    public final int getChapterCode() {
        return this.chapterCode;
    }

    public final int getChapterId() {
        return this.chapterId;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getPubtime() {
        return this.pubtime;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getVip() {
        return this.vip;
    }

    public final int getWords() {
        return this.words;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public ChapterModel(int chapterId, int bookId, String title, int vip, int chapterCode, int sequence, int words, int pubtime, int price, int mask) {
        // The bits run in parameter order, from 1 for chapterId to 256 for price; for example,
        // mask 4 keeps every number and replaces only the title with "".
        this((mask & 1) != 0 ? 0 : chapterId, (mask & 2) != 0 ? 0 : bookId, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? 0 : vip, (mask & 16) != 0 ? 0 : chapterCode, (mask & 32) != 0 ? 0 : sequence, (mask & 64) != 0 ? 0 : words, (mask & 128) != 0 ? 0 : pubtime, (mask & 256) != 0 ? 0 : price);
    }
}
