/*
 * Immutable reward entry holding an int type, a name, an int count and an icon string, each stored
 * under the JSON key of the same name. The constructor and copy both require name and icon to be
 * non-null. The mask constructor substitutes 0 and empty strings, and it backs both the no-arg
 * constructor and the JSON adapter's defaults; equals and hashCode cover all four fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftPackageRewardModel {
    public final int count;
    public final String icon;
    public final String name;
    public final int type;

    public GiftPackageRewardModel() {
        // Mask 15 sets all four bits, giving type 0, an empty name, count 0 and an empty icon.
        this(0, null, 0, null, 15);
    }

    /**
     * copy reads nothing from this instance; it checks name and icon and builds a new reward from
     * the arguments.
     */
    public final GiftPackageRewardModel copy(@Json(name = "type") int type, @Json(name = "name") String name, @Json(name = "count") int count, @Json(name = "icon") String icon) {
        if (name != null) {
            if (icon == null) {
                Intrinsics.checkNotNullParameter(null, "icon");
                throw null;
            }
            return new GiftPackageRewardModel(type, name, count, icon);
        }
        Intrinsics.checkNotNullParameter(null, "name");
        throw null;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final int getCount() {
        return this.count;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("GiftPackageRewardModel(type=");
        sb.append(this.type);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", icon=");
        return sb.append(this.icon).append(")").toString();
    }

    public int hashCode() {
        // Computes ((type*31 + hash(name))*31 + count)*31 + hash(icon), counting a null string as
        // 0.
        int i = this.type * 31;
        String str = this.name;
        int i2 = 0;
        int hashCode = (((i + (str != null ? str.hashCode() : 0)) * 31) + this.count) * 31;
        String str2 = this.icon;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackageRewardModel) {
                GiftPackageRewardModel giftPackageRewardModel = (GiftPackageRewardModel) obj;
                // All four fields must match, ints by value and strings by null-aware equals, and
                // any single difference returns false.
                if (this.type != giftPackageRewardModel.type || !Intrinsics.areEqual(this.name, giftPackageRewardModel.name) || this.count != giftPackageRewardModel.count || !Intrinsics.areEqual(this.icon, giftPackageRewardModel.icon)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public GiftPackageRewardModel(@Json(name = "type") int type, @Json(name = "name") String name, @Json(name = "count") int count, @Json(name = "icon") String icon) {
        // The name is checked before the icon, so a call with both null reports name.
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (icon != null) {
            this.type = type;
            this.name = name;
            this.count = count;
            this.icon = icon;
        } else {
            Intrinsics.checkNotNullParameter(null, "icon");
            throw null;
        }
    }

    // Bits of the mask select the default for each argument.
    public GiftPackageRewardModel(int type, String name, int count, String icon, int mask) {
        // Example: mask 5 (bits 1 and 4) zeroes type and count but keeps the given name and icon.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : count, (mask & 8) != 0 ? "" : icon);
    }
}
