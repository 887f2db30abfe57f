/*
 * Immutable holder for a gift package response, made of a list of data items, an optional header
 * and a list of welfare items, keyed in JSON as data, header and welfare_list. Both lists must be
 * non-null, which the constructor and copy check, while the header may be null. The mask
 * constructor fills in defaults (empty lists and a null header), and both the no-arg constructor
 * and the JSON adapter use it as the base for copy.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftPackageModel {
    public final GiftPackageHeaderModel headerData;
    public final List<GiftPackageDataModel> list;
    public final List<GiftPackageWelfareModel> welfareData;

    public GiftPackageModel() {
        // Mask 7 sets bits 1, 2 and 4, so every argument is replaced, giving EmptyList, a null
        // header and EmptyList.
        this(null, null, null, 7);
    }

    /**
     * copy reads nothing from this instance; it re-checks the two lists and builds a new model
     * purely from its arguments.
     */
    public final GiftPackageModel copy(@Json(name = "data") List<GiftPackageDataModel> list, @Json(name = "header") GiftPackageHeaderModel headerData, @Json(name = "welfare_list") List<GiftPackageWelfareModel> welfareData) {
        if (list != null) {
            if (welfareData == null) {
                Intrinsics.checkNotNullParameter(null, "welfareData");
                throw null;
            }
            return new GiftPackageModel(list, headerData, welfareData);
        }
        Intrinsics.checkNotNullParameter(null, "list");
        throw null;
    }

    public final List<GiftPackageDataModel> getList() {
        return this.list;
    }

    public final List<GiftPackageWelfareModel> getWelfareData() {
        return this.welfareData;
    }

    public final GiftPackageHeaderModel getHeaderData() {
        return this.headerData;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("GiftPackageModel(list=");
        sb.append(this.list);
        sb.append(", headerData=");
        sb.append(this.headerData);
        sb.append(", welfareData=");
        return sb.append(this.welfareData).append(")").toString();
    }

    public int hashCode() {
        List<GiftPackageDataModel> list2 = this.list;
        int i = 0;
        // Folds the three fields with multiplier 31 and counts a null as 0, which in practice only
        // the header can be, given the constructor checks.
        int hashCode = (list2 != null ? list2.hashCode() : 0) * 31;
        GiftPackageHeaderModel giftPackageHeaderModel = this.headerData;
        int hashCode2 = (hashCode + (giftPackageHeaderModel != null ? giftPackageHeaderModel.hashCode() : 0)) * 31;
        List<GiftPackageWelfareModel> list3 = this.welfareData;
        if (list3 != null) {
            i = list3.hashCode();
        }
        return hashCode2 + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackageModel) {
                GiftPackageModel giftPackageModel = (GiftPackageModel) obj;
                // Compares the same three fields as hashCode with null-aware equality, which keeps
                // equals and hashCode consistent.
                if (Intrinsics.areEqual(this.list, giftPackageModel.list) && Intrinsics.areEqual(this.headerData, giftPackageModel.headerData) && Intrinsics.areEqual(this.welfareData, giftPackageModel.welfareData)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public GiftPackageModel(@Json(name = "data") List<GiftPackageDataModel> list, @Json(name = "header") GiftPackageHeaderModel headerData, @Json(name = "welfare_list") List<GiftPackageWelfareModel> welfareData) {
        // A null list is reported before welfareData is looked at, and the fields are assigned
        // only after both checks pass.
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "list");
            throw null;
        } else if (welfareData != null) {
            this.list = list;
            this.headerData = headerData;
            this.welfareData = welfareData;
        } else {
            Intrinsics.checkNotNullParameter(null, "welfareData");
            throw null;
        }
    }

    // Bits of the mask select the default for each argument.
    public GiftPackageModel(List list, GiftPackageHeaderModel headerData, List welfareData, int mask) {
        // Example: mask 2 keeps the given lists but forces headerData to null, while mask 5
        // replaces both lists with EmptyList and keeps the header.
        this((mask & 1) != 0 ? EmptyList.INSTANCE : list, (mask & 2) != 0 ? null : headerData, (mask & 4) != 0 ? EmptyList.INSTANCE : welfareData);
    }
}
