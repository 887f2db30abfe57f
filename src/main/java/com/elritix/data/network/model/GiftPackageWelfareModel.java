/*
 * Holds one reward task entry parsed from a JSON object: two ints, the id and the reward value,
 * and seven strings, namely unit, status code, task name, description, icon, action label and
 * action. Instances are immutable, and the @Json names on the constructor map each parameter to
 * its snake_case JSON key. Every string must be non-null when an instance is built. The matching
 * adapter first builds an all-defaults instance through the masked constructor and then calls copy
 * with the values it read, so absent keys end up as 0 or the empty string. equals, hashCode and
 * toString all cover the nine fields in declaration order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftPackageWelfareModel {

    /**
     * Read from the JSON key "id". It is 0 when parsed input lacks that key.
     */
    public final int id;

    public final String unit;

    /**
     * Read from "reward_value". Like id, it falls back to 0 when the key is absent.
     */
    public final int rewardValue;

    /**
     * Read from "status_code" and kept as a plain string. No value is parsed or checked here
     * beyond being non-null.
     */
    public final String statusCode;

    public final String taskName;

    public final String desc;

    public final String icon;

    public final String actionName;

    public final String action;

    /**
     * Each of the seven string parameters is checked for null before any field is assigned, and a
     * null makes the Kotlin Intrinsics call throw with that parameter's name. The two int
     * parameters cannot be null and are not checked.
     */
    public GiftPackageWelfareModel(@Json(name = "id") int id, @Json(name = "unit") String unit, @Json(name = "reward_value") int rewardValue, @Json(name = "status_code") String statusCode, @Json(name = "task_name") String taskName, @Json(name = "desc") String desc, @Json(name = "icon") String icon, @Json(name = "action_name") String actionName, @Json(name = "action") String action) {
        if (unit == null) {
            Intrinsics.checkNotNullParameter(null, "unit");
            throw null;
        }
        if (statusCode == null) {
            Intrinsics.checkNotNullParameter(null, "statusCode");
            throw null;
        }
        if (taskName == null) {
            Intrinsics.checkNotNullParameter(null, "taskName");
            throw null;
        }
        if (desc == null) {
            Intrinsics.checkNotNullParameter(null, "desc");
            throw null;
        }
        if (icon == null) {
            Intrinsics.checkNotNullParameter(null, "icon");
            throw null;
        }
        if (actionName == null) {
            Intrinsics.checkNotNullParameter(null, "actionName");
            throw null;
        }
        if (action == null) {
            Intrinsics.checkNotNullParameter(null, "action");
            throw null;
        }
        this.id = id;
        this.unit = unit;
        this.rewardValue = rewardValue;
        this.statusCode = statusCode;
        this.taskName = taskName;
        this.desc = desc;
        this.icon = icon;
        this.actionName = actionName;
        this.action = action;
    }

    /**
     * Builds a fresh instance from all nine arguments and never reads this instance's fields. A
     * caller that wants to keep a value must pass the current getter result, as the adapter does.
     * Null strings are rejected here with the same named-parameter checks as the constructor,
     * before the constructor runs.
     */
    public final GiftPackageWelfareModel copy(@Json(name = "id") int id, @Json(name = "unit") String unit, @Json(name = "reward_value") int rewardValue, @Json(name = "status_code") String statusCode, @Json(name = "task_name") String taskName, @Json(name = "desc") String desc, @Json(name = "icon") String icon, @Json(name = "action_name") String actionName, @Json(name = "action") String action) {
        if (unit == null) {
            Intrinsics.checkNotNullParameter(null, "unit");
            throw null;
        }
        if (statusCode == null) {
            Intrinsics.checkNotNullParameter(null, "statusCode");
            throw null;
        }
        if (taskName == null) {
            Intrinsics.checkNotNullParameter(null, "taskName");
            throw null;
        }
        if (desc == null) {
            Intrinsics.checkNotNullParameter(null, "desc");
            throw null;
        }
        if (icon == null) {
            Intrinsics.checkNotNullParameter(null, "icon");
            throw null;
        }
        if (actionName == null) {
            Intrinsics.checkNotNullParameter(null, "actionName");
            throw null;
        }
        if (action == null) {
            Intrinsics.checkNotNullParameter(null, "action");
            throw null;
        }
        GiftPackageWelfareModel giftPackageWelfareModel = new GiftPackageWelfareModel(id, unit, rewardValue, statusCode, taskName, desc, icon, actionName, action);
        return giftPackageWelfareModel;
    }

    public final String getActionName() {
        return this.actionName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final int getRewardValue() {
        return this.rewardValue;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getAction() {
        return this.action;
    }

    /**
     * Mask 511 is 2^9 − 1, which sets all nine bits. Every argument is therefore replaced: id and
     * rewardValue become 0 and all seven strings become "".
     */
    public GiftPackageWelfareModel() {
        this(0, null, 0, null, null, null, null, null, null, 511);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GiftPackageWelfareModel(int id, String unit, int rewardValue, String statusCode, String taskName, String desc, String icon, String actionName, String action, int mask) {
        // Bit value 2^n belongs to the n-th parameter, counting from 0. For example, mask 6 = 2 +
        // 4 replaces unit with "" and rewardValue with 0 and keeps the passed id and the other
        // strings. A null passed in a masked slot is swapped out here, before the null checks of
        // the nine-argument constructor see it.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : unit, (mask & 4) != 0 ? 0 : rewardValue, (mask & 8) != 0 ? "" : statusCode, (mask & 16) != 0 ? "" : taskName, (mask & 32) != 0 ? "" : desc, (mask & 64) != 0 ? "" : icon, (mask & 128) != 0 ? "" : actionName, (mask & 256) != 0 ? "" : action);
    }

    /**
     * If the references are the same, the result is true at once. Otherwise the other object must
     * be a GiftPackageWelfareModel whose nine fields all match, with ints compared by == and
     * strings by the null-safe Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackageWelfareModel) {
                GiftPackageWelfareModel giftPackageWelfareModel = (GiftPackageWelfareModel) obj;
                // The && chain stops at the first field that differs. Field order affects only
                // speed, not the result.
                if (this.id == giftPackageWelfareModel.id && Intrinsics.areEqual(this.unit, giftPackageWelfareModel.unit) && this.rewardValue == giftPackageWelfareModel.rewardValue && Intrinsics.areEqual(this.statusCode, giftPackageWelfareModel.statusCode) && Intrinsics.areEqual(this.taskName, giftPackageWelfareModel.taskName) && Intrinsics.areEqual(this.desc, giftPackageWelfareModel.desc) && Intrinsics.areEqual(this.icon, giftPackageWelfareModel.icon) && Intrinsics.areEqual(this.actionName, giftPackageWelfareModel.actionName) && Intrinsics.areEqual(this.action, giftPackageWelfareModel.action)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 at each step, so instances that are
     * equal under equals get equal hashes. Int overflow simply wraps. For the all-defaults
     * instance every term is 0 and every string hashes to 0, so the result is 0.
     */
    @Override
    public int hashCode() {
        int i = this.id * 31;
        String unit = this.unit;
        int actionHash = 0;
        int hashCode = (((i + (unit != null ? unit.hashCode() : 0)) * 31) + this.rewardValue) * 31;
        String statusCode = this.statusCode;
        int hashCode2 = (hashCode + (statusCode != null ? statusCode.hashCode() : 0)) * 31;
        String taskName = this.taskName;
        int hashCode3 = (hashCode2 + (taskName != null ? taskName.hashCode() : 0)) * 31;
        String desc = this.desc;
        int hashCode4 = (hashCode3 + (desc != null ? desc.hashCode() : 0)) * 31;
        String icon = this.icon;
        int hashCode5 = (hashCode4 + (icon != null ? icon.hashCode() : 0)) * 31;
        String actionName = this.actionName;
        int hashCode6 = (hashCode5 + (actionName != null ? actionName.hashCode() : 0)) * 31;
        String action = this.action;
        if (action != null) {
            actionHash = action.hashCode();
        }
        return hashCode6 + actionHash;
    }

    /**
     * Prints every field as name=value in declaration order. For the defaults this gives
     * "GiftPackageWelfareModel(id=0, unit=, rewardValue=0, ...)" with empty strings shown as
     * nothing after "=".
     */
    @Override
    public String toString() {
        return new StringBuilder("GiftPackageWelfareModel(id=").append(this.id).append(", unit=").append(this.unit)
                .append(", rewardValue=").append(this.rewardValue).append(", statusCode=").append(this.statusCode)
                .append(", taskName=").append(this.taskName).append(", desc=").append(this.desc)
                .append(", icon=").append(this.icon).append(", actionName=").append(this.actionName)
                .append(", action=").append(this.action).append(")").toString();
    }
}
