/*
 * Holds a chapter's id, note text and content text, mapped from chapter_id, chapter_note and
 * chapter_content. The three-argument constructor demands a non-null note and content. The mask
 * constructor lets callers ask for defaults of 0 and empty strings instead.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChapterContentModel {
    public final String content;
    public final int chapterId;
    public final String note;

    public ChapterContentModel() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments are replaced: the result has id 0,
        // note "" and content "", and the nulls passed here are never used.
        this(0, null, null, 7);
    }

    /**
     * note is checked before content, so when both are null checkNotNullParameter receives "note".
     */
    public ChapterContentModel(@Json(name = "chapter_id") int chapterId, @Json(name = "chapter_note") String note, @Json(name = "chapter_content") String content) {
        if (note == null) {
            Intrinsics.checkNotNullParameter(null, "note");
            throw null;
        } else if (content != null) {
            this.chapterId = chapterId;
            this.note = note;
            this.content = content;
        } else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }

    public final String getContent() {
        return this.content;
    }

    public final int getChapterId() {
        return this.chapterId;
    }

    public final String getNote() {
        return this.note;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public ChapterContentModel(int chapterId, String note, String content, int mask) {
        // Bit 1 is chapterId, bit 2 is note and bit 4 is content; for example, mask 2 keeps
        // chapterId and content but turns note into "".
        this((mask & 1) != 0 ? 0 : chapterId, (mask & 2) != 0 ? "" : note, (mask & 4) != 0 ? "" : content);
    }
}
