/*
 * Holds one page of a paged response: the item list, a total count, a numeric next-page value and
 * a string next-page token, with JSON names set by @Json and a generated adapter. A mask-taking
 * constructor substitutes defaults, and the no-argument constructor uses it to build the
 * all-default page (empty list, total 0, next 0, null token). equals, hashCode and toString cover
 * all four fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaginationModel<T> {

    public final List<T> data;

    public final Integer next;

    public final String nextToken;

    public final int total;

    /**
     * The list is kept by reference and only cast, so later changes to the caller's list show
     * through this page.
     */
    public PaginationModel(@Json(name = "data") List<? extends T> data, @Json(name = "total") int total, @Json(name = "next") Integer next, @Json(name = "next_id") String nextToken) {
        this.data = (List<T>) data;
        this.total = total;
        this.next = next;
        this.nextToken = nextToken;
    }

    public final List<T> getData() {
        return this.data;
    }

    public final Integer getNext() {
        return this.next;
    }

    public final String getNextToken() {
        return this.nextToken;
    }

    public final int getTotal() {
        return this.total;
    }

    /**
     * Builds a new page from the four arguments alone; no field of this page is carried over, so
     * each value must be passed.
     */
    public final PaginationModel<T> copy(@Json(name = "data") List<? extends T> data, @Json(name = "total") int total, @Json(name = "next") Integer next, @Json(name = "next_id") String nextToken) {
        return new PaginationModel<>(data, total, next, nextToken);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PaginationModel(List data, int total, Integer next, String nextToken, int mask) {
        // Bit 1 is data, 2 is total, 4 is next and 8 is nextToken; for example mask 6 keeps data
        // and nextToken but sets total to 0 and next to 0. The defaulted next is 0, not null.
        this((mask & 1) != 0 ? EmptyList.INSTANCE : data, (mask & 2) != 0 ? 0 : total, (mask & 4) != 0 ? Integer.valueOf(0) : next, (mask & 8) != 0 ? null : nextToken);
    }

    public PaginationModel() {
        // Mask 15 sets all four bits, so the null and 0 arguments passed here are never used.
        this(null, 0, null, null, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaginationModel)) {
            return false;
        }
        PaginationModel paginationModel = (PaginationModel) obj;
        if (!Intrinsics.areEqual(this.data, paginationModel.data) || this.total != paginationModel.total || !Intrinsics.areEqual(this.next, paginationModel.next) || !Intrinsics.areEqual(this.nextToken, paginationModel.nextToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<T> list = this.data;
        int i = 0;
        // Fields are combined with the multiplier 31 in the order data, total, next, nextToken,
        // using 0 for each null, so equal pages give equal hashes.
        int hashCode = (((list != null ? list.hashCode() : 0) * 31) + this.total) * 31;
        Integer num = this.next;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        String str = this.nextToken;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PaginationModel(data=");
        builder.append(this.data);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", next=");
        builder.append(this.next);
        builder.append(", nextToken=");
        builder.append(this.nextToken);
        builder.append(")");
        return builder.toString();
    }
}
