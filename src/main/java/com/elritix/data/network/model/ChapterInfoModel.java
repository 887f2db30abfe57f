/*
 * Holds a chapter's id, name, vip value and the ids of the previous and next chapters, mapped from
 * id, name, vip, prev_id and next_id. The main constructor and copy both reject a null name. The
 * mask constructor substitutes 0, or an empty name, for each set bit, and the no-argument
 * constructor uses it to produce an all-default instance. equals, hashCode and toString cover all
 * five fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChapterInfoModel {
    public final int chapterId;
    public final String chapterName;
    public final int vip;
    public final int prevId;
    public final int nextId;

    /**
     * Builds a new instance from the arguments alone; the adapter calls it on its default
     * instance, so every value of the result comes from the arguments.
     */
    public final ChapterInfoModel copy(@Json(name = "id") int chapterId, @Json(name = "name") String chapterName, @Json(name = "vip") int vip, @Json(name = "prev_id") int prevId, @Json(name = "next_id") int nextId) {
        if (chapterName != null) {
            return new ChapterInfoModel(chapterId, chapterName, vip, prevId, nextId);
        }
        Intrinsics.checkNotNullParameter(null, "name");
        throw null;
    }

    public ChapterInfoModel(@Json(name = "id") int chapterId, @Json(name = "name") String chapterName, @Json(name = "vip") int vip, @Json(name = "prev_id") int prev_id, @Json(name = "next_id") int next_id) {
        if (chapterName != null) {
            this.chapterId = chapterId;
            this.chapterName = chapterName;
            this.vip = vip;
            this.prevId = prev_id;
            this.nextId = next_id;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "name");
        throw null;
    }

    public ChapterInfoModel() {
        // Mask 31 sets bits 1 through 16, so the result is id 0, name "" and zeros for vip, prevId
        // and nextId.
        this(0, null, 0, 0, 0, 31);
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public ChapterInfoModel(int chapterId, String chapterName, int vip, int prevId, int nextId, int mask) {
        // Bit 1 is chapterId, 2 is name, 4 is vip, 8 is prevId and 16 is nextId; for example, mask
        // 24 keeps the first three arguments and zeroes prevId and nextId.
        this((mask & 1) != 0 ? 0 : chapterId, (mask & 2) != 0 ? "" : chapterName, (mask & 4) != 0 ? 0 : vip,
                (mask & 8) != 0 ? 0 : prevId, (mask & 16) != 0 ? 0 : nextId);
    }

    public final int getChapterId() {
        return this.chapterId;
    }

    public final String getChapterName() {
        return this.chapterName;
    }

    public final int getNextId() {
        return this.nextId;
    }

    public final int getPrevId() {
        return this.prevId;
    }

    public final int getVip() {
        return this.vip;
    }

    @Override
    public int hashCode() {
        int i = this.chapterId * 31;
        String str = this.chapterName;
        // Folds the fields in declaration order with the multiplier 31; for example, id 1, name ""
        // (hash 0), vip 0, prevId 0 and nextId 2 give 923521 + 2 = 923523.
        return ((((((i + (str != null ? str.hashCode() : 0)) * 31) + this.vip) * 31) + this.prevId) * 31) + this.nextId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChapterInfoModel(id=");
        builder.append(this.chapterId);
        builder.append(", name=");
        builder.append(this.chapterName);
        builder.append(", vip=");
        builder.append(this.vip);
        builder.append(", prevId=");
        builder.append(this.prevId);
        builder.append(", nextId=");
        return builder.append(this.nextId).append(")").toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true only for the same object, or for a ChapterInfoModel with equal chapterId,
        // vip, prevId and nextId whose name also passes the areEqual check.
        if (this != obj) {
            if (obj instanceof ChapterInfoModel) {
                ChapterInfoModel chapterInfoModel = (ChapterInfoModel) obj;
                // The name is compared only after the ids match, and any single differing field
                // yields false.
                if (this.chapterId == chapterInfoModel.chapterId && Intrinsics.areEqual(this.chapterName, chapterInfoModel.chapterName)) {
                    if (this.vip == chapterInfoModel.vip) {
                        if (this.prevId == chapterInfoModel.prevId) {
                            if (this.nextId == chapterInfoModel.nextId) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}
