/*
 * Immutable value holding an id, a name, start and end times as ints, a background string, two
 * welfare counts and a description, each bound to a snake_case JSON key through @Json on the
 * constructor and copy parameters. The main constructor and copy both reject a null name,
 * background or desc. A masked constructor substitutes 0 or an empty string for selected
 * arguments, and the no-arg constructor uses it to build an all-default instance. equals, hashCode
 * and toString cover all eight fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftPackageHeaderModel {
    public final String background;
    public final String desc;
    public final int endTime;
    public final int id;
    public final String name;
    public final int startTime;
    public final int welfareFinishTotal;
    public final int welfareTotal;

    /**
     * Applies the same null checks as the main constructor to name, background and desc, then
     * builds a new instance; the int arguments pass through unchecked.
     */
    public final GiftPackageHeaderModel copy(@Json(name = "id") int id, @Json(name = "name") String name, @Json(name = "start_time") int startTime, @Json(name = "end_time") int endTime, @Json(name = "background") String background, @Json(name = "welfare_total") int welfareTotal, @Json(name = "welfare_finish_total") int welfareFinishTotal, @Json(name = "desc") String desc) {
        if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            throw null;
        } else if (background == null) {
            Intrinsics.checkParameterIsNotNull(background, "background");
            throw null;
        } else if (desc != null) {
            return new GiftPackageHeaderModel(id, name, startTime, endTime, background, welfareTotal, welfareFinishTotal, desc);
        } else {
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            throw null;
        }
    }

    public GiftPackageHeaderModel() {
        // 255 sets all eight mask bits, so the result has every int at 0 and name, background and
        // desc as empty strings.
        this(0, null, 0, 0, null, 0, 0, null, 255);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public GiftPackageHeaderModel(int id, String name, int startTime, int endTime, String background, int welfareTotal, int welfareFinishTotal, String desc, int mask) {
        // For example, mask 18 (bits 2 and 16) keeps the ints and desc as given but sets name and
        // background to empty strings; a null String whose bit is clear reaches the main
        // constructor and throws there.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? 0 : startTime,
                (mask & 8) != 0 ? 0 : endTime,
                (mask & 16) != 0 ? "" : background,
                (mask & 32) != 0 ? 0 : welfareTotal,
                (mask & 64) != 0 ? 0 : welfareFinishTotal,
                (mask & 128) != 0 ? "" : desc);
    }

    public final int getEndTime() {
        return this.endTime;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getWelfareTotal() {
        return this.welfareTotal;
    }

    public final String getBackground() {
        return this.background;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final int getId() {
        return this.id;
    }

    public final int getWelfareFinishTotal() {
        return this.welfareFinishTotal;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Checks name, background and desc in that order and throws on the first null, before any
     * field is assigned.
     */
    public GiftPackageHeaderModel(@Json(name = "id") int id, @Json(name = "name") String name, @Json(name = "start_time") int startTime, @Json(name = "end_time") int endTime, @Json(name = "background") String background, @Json(name = "welfare_total") int welfareTotal, @Json(name = "welfare_finish_total") int welfareFinishTotal, @Json(name = "desc") String desc) {
        if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            throw null;
        } else if (background == null) {
            Intrinsics.checkParameterIsNotNull(background, "background");
            throw null;
        } else if (desc == null) {
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            throw null;
        } else {
            this.id = id;
            this.name = name;
            this.startTime = startTime;
            this.endTime = endTime;
            this.background = background;
            this.welfareTotal = welfareTotal;
            this.welfareFinishTotal = welfareFinishTotal;
            this.desc = desc;
        }
    }

    @Override
    public String toString() {
        // Produces text such as GiftPackageHeaderModel(id=1, name=..., startTime=..., endTime=...,
        // ..., desc=...), listing the fields in constructor order.
        StringBuilder builder = new StringBuilder("GiftPackageHeaderModel(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", background=");
        builder.append(this.background);
        builder.append(", welfareTotal=");
        builder.append(this.welfareTotal);
        builder.append(", welfareFinishTotal=");
        builder.append(this.welfareFinishTotal);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // A 31-based chain in field order:
        // ((((((id*31+h(name))*31+startTime)*31+endTime)*31+h(background))*31+welfareTotal)*31+welfareFinishTotal)*31+h(desc),
        // with int overflow wrapping, so models that are equal by equals always get the same
        // value.
        int result = this.id * 31;
        String text = this.name;
        int hashCode = ((((result + (text != null ? text.hashCode() : 0)) * 31) + this.startTime) * 31 + this.endTime) * 31;
        text = this.background;
        hashCode = ((((hashCode + (text != null ? text.hashCode() : 0)) * 31) + this.welfareTotal) * 31 + this.welfareFinishTotal) * 31;
        text = this.desc;
        return hashCode + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the other object must be a
        // GiftPackageHeaderModel with all eight fields equal, the Strings being compared through
        // Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof GiftPackageHeaderModel) {
                GiftPackageHeaderModel giftPackageHeaderModel = (GiftPackageHeaderModel) obj;
                if (this.id == giftPackageHeaderModel.id && Intrinsics.areEqual(this.name, giftPackageHeaderModel.name) && this.startTime == giftPackageHeaderModel.startTime && this.endTime == giftPackageHeaderModel.endTime && Intrinsics.areEqual(this.background, giftPackageHeaderModel.background) && this.welfareTotal == giftPackageHeaderModel.welfareTotal && this.welfareFinishTotal == giftPackageHeaderModel.welfareFinishTotal && Intrinsics.areEqual(this.desc, giftPackageHeaderModel.desc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
