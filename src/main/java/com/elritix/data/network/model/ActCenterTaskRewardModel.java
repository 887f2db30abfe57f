/*
 * Holds one reward, with an int type, a name, an int count and an icon string, and appears as an
 * element of ActCenterTaskDataModel's rewards list. The fields are public and final with no
 * getters. The main constructor rejects a null name or icon, and the masked constructor fills in 0
 * and "" as defaults.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ActCenterTaskRewardModel {

    /**
     * Neither value has a range check; each is 0 when defaulted.
     */
    public final int type, count;

    public final String name, icon;

    public ActCenterTaskRewardModel(int type, String name, int count, String icon) {

        // Both string checks run before any field is set, so a null name or icon throws and no
        // instance is built.
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        if (icon == null) {
            Intrinsics.checkNotNullParameter(null, "icon");
            throw null;
        }
        this.type = type;
        this.name = name;
        this.count = count;
        this.icon = icon;
    }

    public ActCenterTaskRewardModel() {
        // Mask 15 sets all four bits, giving type 0, name "", count 0 and icon "".
        this(0, null, 0, null,15);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ActCenterTaskRewardModel(int type, String name, int count, String icon, int mask) {
        // For example, mask 2 replaces only name with "", keeping the given type, count and icon.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : count, (mask & 8) != 0 ? "" : icon);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActCenterTaskRewardModel) {
                ActCenterTaskRewardModel actCenterTaskRewardModel = (ActCenterTaskRewardModel) obj;
                // Matches only when all four fields are equal, with strings compared by value.
                return this.type == actCenterTaskRewardModel.type && Intrinsics.areEqual(this.name, actCenterTaskRewardModel.name) && this.count == actCenterTaskRewardModel.count && Intrinsics.areEqual(this.icon, actCenterTaskRewardModel.icon);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds type, name, count and icon in order with multiplier 31. For example, type 1, name
        // "", count 0 and icon "" give ((31 + 0) * 31 + 0) * 31 + 0 = 29791, since "".hashCode()
        // is 0.
        int i = this.type * 31;
        String str = this.name;
        int hashCode = (((i + (str != null ? str.hashCode() : 0)) * 31) + this.count) * 31;
        String str2 = this.icon;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActCenterTaskRewardModel(type=");
        builder.append(this.type);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(")");
        return builder.toString();
    }
}
