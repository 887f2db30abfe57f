/*
 * Immutable value holding one gift pack's start and expiry times, status and four text fields,
 * each mapped by @Json to a snake_case JSON key. A second constructor takes a bit mask that
 * replaces chosen arguments with defaults: 0 for numbers and the empty string for text. The
 * no-argument constructor uses that mask with every bit set. equals, hashCode and toString cover
 * all seven fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftPackModel {
    public final String badgeColor;
    public final String desc;
    public final int expiryTime;
    public final String icon;
    public final int startTime;
    public final int status;
    public final String title;

    public GiftPackModel() {
        // 127 is binary 1111111, one bit for each of the seven arguments. The nulls passed here
        // therefore become empty strings, and every number becomes 0.
        this(0, 0, 0, null, null, null, null, 127);
    }

    public GiftPackModel(@Json(name = "start_time") int startTime, @Json(name = "expiry_time") int expiryTime, @Json(name = "status") int status, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "icon") String icon, @Json(name = "badge_color") String badgeColor) {
        this.startTime = startTime;
        this.expiryTime = expiryTime;
        this.status = status;
        this.title = title;
        this.desc = desc;
        this.icon = icon;
        this.badgeColor = badgeColor;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final int getExpiryTime() {
        return this.expiryTime;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getBadgeColor() {
        return this.badgeColor;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public GiftPackModel(int startTime, int expiryTime, int status, String title, String desc, String icon, String badgeColor, int defaultsMask) {
        // Bits follow the parameter order: 1 startTime, 2 expiryTime, 4 status, 8 title, 16 desc,
        // 32 icon, 64 badgeColor. For example, mask 5 (1 + 4) sets startTime and status to 0 and
        // keeps the other five arguments.
        this((defaultsMask & 1) != 0 ? 0 : startTime, (defaultsMask & 2) != 0 ? 0 : expiryTime, (defaultsMask & 4) == 0 ? status : 0, (defaultsMask & 8) != 0 ? "" : title, (defaultsMask & 16) != 0 ? "" : desc, (defaultsMask & 32) != 0 ? "" : icon, (defaultsMask & 64) != 0 ? "" : badgeColor);
    }

    /**
     * Returns a new instance built only from the arguments; the receiver's fields are not used as
     * fallbacks.
     */
    public final GiftPackModel copy(@Json(name = "start_time") int startTime, @Json(name = "expiry_time") int expiryTime, @Json(name = "status") int status, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "icon") String icon, @Json(name = "badge_color") String badgeColor) {
        return new GiftPackModel(startTime, expiryTime, status, title, desc, icon, badgeColor);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("GiftPackModel(startTime=");
        stringBuilder.append(this.startTime);
        stringBuilder.append(", expiryTime=");
        stringBuilder.append(this.expiryTime);
        stringBuilder.append(", status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", desc=");
        stringBuilder.append(this.desc);
        stringBuilder.append(", icon=");
        stringBuilder.append(this.icon);
        stringBuilder.append(", badgeColor=");
        stringBuilder.append(this.badgeColor);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Multiply-by-31 chain over the fields in constructor parameter order, where a null string
        // counts as 0 and int overflow wraps. For example, startTime 1 with all other ints 0 and
        // all strings null gives 29791 here and 887503681 at the end.
        int result = ((((this.startTime * 31) + this.expiryTime) * 31) + this.status) * 31;
        String title = this.title;
        int badgeColorHash = 0;
        if (title != null) {
            hashCode = title.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 31;
        String desc = this.desc;
        if (desc != null) {
            hashCode = desc.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 31;
        String icon = this.icon;
        if (icon != null) {
            hashCode = icon.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 31;
        String badgeColor = this.badgeColor;
        if (badgeColor != null) {
            badgeColorHash = badgeColor.hashCode();
        }
        return result + badgeColorHash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackModel) {
                GiftPackModel giftPackModel = (GiftPackModel) obj;
                // Numbers compare by value and strings through the null-safe Intrinsics.areEqual,
                // so two null titles count as equal. This keeps equals consistent with hashCode,
                // which also gives null strings a fixed value.
                if (this.startTime == giftPackModel.startTime) {
                    if (this.expiryTime == giftPackModel.expiryTime) {
                        if ((this.status == giftPackModel.status) && Intrinsics.areEqual(this.title, giftPackModel.title) && Intrinsics.areEqual(this.desc, giftPackModel.desc) && Intrinsics.areEqual(this.icon, giftPackModel.icon) && Intrinsics.areEqual(this.badgeColor, giftPackModel.badgeColor)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}
