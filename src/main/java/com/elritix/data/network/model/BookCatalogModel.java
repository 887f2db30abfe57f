/*
 * Holds one page of a book's chapter list together with a total count, mapped by Moshi from the
 * JSON keys data and total. The constructor and copy both refuse a null chapter list, and the
 * no-argument constructor yields an empty list and zero. equals, hashCode and toString are all
 * derived from the same two fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BookCatalogModel {
    public final List<ChapterModel> chapters;
    public final int total;

    /**
     * Returns a new instance rather than changing this one; the adapter calls it to merge parsed
     * values over a default instance.
     */
    public final BookCatalogModel copy(@Json(name = "data") List<ChapterModel> chapters, @Json(name = "total") int total) {
        if (chapters != null) {
            return new BookCatalogModel(chapters, total);
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    /**
     * The chapters argument is checked before any field is set, so a null list leaves no partly
     * built object.
     */
    public BookCatalogModel(@Json(name = "data") List<ChapterModel> chapters, @Json(name = "total") int total) {
        if (chapters != null) {
            this.chapters = chapters;
            this.total = total;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    public final List<ChapterModel> getChapters() {
        return this.chapters;
    }

    public final int getTotal() {
        return this.total;
    }

    @Override
    public int hashCode() {
        List<ChapterModel> list = this.chapters;
        // Example: a chapters hash of 7 and a total of 3 give 7*31 + 3 = 220.
        return ((list != null ? list.hashCode() : 0) * 31) + this.total;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BookCatalogModel(data=");
        builder.append(this.chapters);
        builder.append(", total=");
        return builder.append(this.total).append(")").toString();
    }

    public BookCatalogModel() {
        this(EmptyList.INSTANCE, 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true only for the same object, or for a BookCatalogModel with an equal total
        // that also passes the chapters check of areEqual.
        if (this != obj) {
            if (obj instanceof BookCatalogModel) {
                BookCatalogModel bookCatalogModel = (BookCatalogModel) obj;
                if (Intrinsics.areEqual(this.chapters, bookCatalogModel.chapters)) {
                    if (this.total == bookCatalogModel.total) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
