/*
 * Holds three strings, title, icon and description, none of which may be null when an instance is
 * built. Their defaults are the empty string, applied through the masked constructor. The matching
 * JSON adapter uses that masked constructor to fill in keys missing from its input. equals,
 * hashCode and toString cover the three strings in declaration order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftRewardsModel {

    public final String title;

    public final String icon;

    public final String desc;

    /**
     * Each of the three arguments is checked for null in order, and a null makes the Intrinsics
     * call throw with that parameter's name.
     */
    public GiftRewardsModel(String title, String icon, String desc) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        if (icon == null) {
            Intrinsics.checkNotNullParameter(null, "icon");
            throw null;
        }
        if (desc == null) {
            Intrinsics.checkNotNullParameter(null, "desc");
            throw null;
        }
        this.title = title;
        this.icon = icon;
        this.desc = desc;
    }

    /**
     * Mask 7 = 1 + 2 + 4 sets all three bits, so title, icon and desc all become "".
     */
    public GiftRewardsModel() {
        this(null, null, null, 7);
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public GiftRewardsModel(String title, String icon, String desc, int mask) {
        // For example, mask 5 = 1 + 4 blanks title and desc and keeps the passed icon. A null in a
        // masked slot is discarded before the three-argument constructor checks for nulls.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : icon, (mask & 4) != 0 ? "" : desc);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftRewardsModel) {
                GiftRewardsModel giftRewardsModel = (GiftRewardsModel) obj;
                if (Intrinsics.areEqual(this.title, giftRewardsModel.title) && Intrinsics.areEqual(this.icon, giftRewardsModel.icon) && Intrinsics.areEqual(this.desc, giftRewardsModel.desc)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Multiplies by 31 between title, icon and desc, so equal instances hash alike. Three empty
     * strings give 0.
     */
    @Override
    public int hashCode() {
        String title = this.title;
        int i = 0;
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        String icon = this.icon;
        int hashCode2 = (hashCode + (icon != null ? icon.hashCode() : 0)) * 31;
        String desc = this.desc;
        if (desc != null) {
            i = desc.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return new StringBuilder("GiftRewardsModel(title=").append(this.title).append(", icon=").append(this.icon)
                .append(", desc=").append(this.desc).append(")").toString();
    }
}
