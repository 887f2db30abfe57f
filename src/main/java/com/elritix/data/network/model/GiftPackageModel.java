package com.elritix.data.network.model;

import h.b.b.a.a;
import h.o.a.Json;
import h.o.a.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

import y0.q.b.Intrinsics;

/**
 * Response model holding a header, a data list and a welfare list. Both lists are non-null; the
 * header may be null.
 */
@JsonClass(generateAdapter = true)
public final class GiftPackageModel {
    public final GiftPackageHeaderModel headerData;
    public final List<GiftPackageDataModel> list;
    public final List<GiftPackageWelfareModel> welfareData;

    public GiftPackageModel() {
        this(null, null, null, 7);
    }

    /**
     * Applies the same null checks as the constructor, so a copy can never hold a null list.
     */
    public final GiftPackageModel copy(@Json(name = "data") List<GiftPackageDataModel> list2, @Json(name = "header") GiftPackageHeaderModel giftPackageHeaderModel, @Json(name = "welfare_list") List<GiftPackageWelfareModel> list3) {
        if (list2 != null) {
            if (list3 == null) {
                Intrinsics.a("welfareData");
                throw null;
            }
            return new GiftPackageModel(list2, giftPackageHeaderModel, list3);
        }
        Intrinsics.a("list");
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
        StringBuilder sb = a.a("GiftPackageModel(list=");
        sb.append(this.list);
        sb.append(", headerData=");
        sb.append(this.headerData);
        sb.append(", welfareData=");
        return a.a(sb, this.welfareData, ")");
    }

    public int hashCode() {
        List<GiftPackageDataModel> list2 = this.list;
        int i = 0;
        // Hash is (list hash * 31 + header hash) * 31 + welfare hash, and a null header counts as
        // 0.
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
                // Equal only when list, header and welfare list all compare equal.
                if (Intrinsics.a(this.list, giftPackageModel.list) && Intrinsics.a(this.headerData, giftPackageModel.headerData) && Intrinsics.a(this.welfareData, giftPackageModel.welfareData)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public GiftPackageModel(@Json(name = "data") List<GiftPackageDataModel> list2, @Json(name = "header") GiftPackageHeaderModel giftPackageHeaderModel, @Json(name = "welfare_list") List<GiftPackageWelfareModel> list3) {
        if (list2 == null) {
            Intrinsics.a("list");
            throw null;
        } else if (list3 != null) {
            this.list = list2;
            this.headerData = giftPackageHeaderModel;
            this.welfareData = list3;
        } else {
            Intrinsics.a("welfareData");
            throw null;
        }
    }

    // Bits of the mask select the default for each argument.
    public GiftPackageModel(List list2, GiftPackageHeaderModel giftPackageHeaderModel, List list3, int i) {
        // Bit 1 defaults the list to empty, bit 2 the header to null, and bit 4 the welfare list
        // to empty. Mask 7 defaults all three; mask 2 keeps the given lists and nulls only the
        // header.
        this((i & 1) != 0 ? EmptyList.INSTANCE : list2, (i & 2) != 0 ? null : giftPackageHeaderModel, (i & 4) != 0 ? EmptyList.INSTANCE : list3);
    }
}
