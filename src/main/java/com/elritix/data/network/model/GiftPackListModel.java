/*
 * Immutable holder for one decoded page of gift packs: the list stored under the JSON key data and
 * the next_id number, with equality, hashing and text form over those two fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftPackListModel {
    public final List<GiftPackModel> list;
    public final int nextId;

    /**
     * Builds a fresh instance from the arguments alone; the receiver's own fields are not read.
     */
    public final GiftPackListModel copy(@Json(name = "data") List<GiftPackModel> list, @Json(name = "next_id") int nextId) {
        return new GiftPackListModel(list, nextId);
    }

    /**
     * Defaults to an empty list and 0, the same fallbacks the JSON adapter uses for missing keys.
     */
    public GiftPackListModel() {
        this(EmptyList.INSTANCE, 0);
    }

    public GiftPackListModel(@Json(name = "data") List<GiftPackModel> list, @Json(name = "next_id") int nextId) {
        this.list = list;
        this.nextId = nextId;
    }

    public final List<GiftPackModel> getList() {
        return this.list;
    }

    public final int getNextId() {
        return this.nextId;
    }

    @Override
    public final String toString() {
        return "GiftPackListModel(list=" + this.list + ", nextId=" + this.nextId + ")";
    }

    @Override
    public final int hashCode() {
        // A null list hashes as 0, so a null list with nextId 3 hashes to 3.
        List<GiftPackModel> list = this.list;
        int listHash = 0;
        if (list != null) {
            listHash = list.hashCode();
        }
        return (listHash * 31) + this.nextId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackListModel) {
                GiftPackListModel giftPackListModel = (GiftPackListModel) obj;
                // Intrinsics.areEqual compares the lists null-safely through their equals, so
                // equal elements in the same order plus the same nextId make two instances equal.
                if (Intrinsics.areEqual(this.list, giftPackListModel.list) && this.nextId == giftPackListModel.nextId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
