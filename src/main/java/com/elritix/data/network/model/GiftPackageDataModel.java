/*
 * Immutable value holding a task id, four text fields, a cost, a status and a list of reward
 * models, each bound to a snake_case JSON key through @Json on the constructor and copy
 * parameters. The main constructor rejects a null for any String or the list, so every instance
 * holds non-null references. A masked constructor and a no-arg constructor build instances with
 * defaults of 0, empty string or empty list. copy produces a changed instance through the same
 * null checks, and equals and hashCode cover all eight fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GiftPackageDataModel {
    public final String action;
    public final String actionName;
    public final int cost;
    public final String desc;
    /**
     * Carried under the JSON key rewards rather than list.
     */
    public final List<GiftPackageRewardModel> list;
    public final int status;
    public final int taskId;
    public final String title;

    /**
     * Runs the same null checks as the main constructor before building a new instance, so copy
     * never yields a model with a null String or list; the int arguments pass through unchecked.
     */
    public final GiftPackageDataModel copy(@Json(name = "task_id") int taskId, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "action_name") String actionName, @Json(name = "action") String action, @Json(name = "cost") int cost, @Json(name = "status") int status, @Json(name = "rewards") List<GiftPackageRewardModel> list) {
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        } else if (desc == null) {
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            throw null;
        } else if (actionName == null) {
            Intrinsics.checkParameterIsNotNull(actionName, "actionName");
            throw null;
        } else if (action == null) {
            Intrinsics.checkParameterIsNotNull(action, "action");
            throw null;
        } else if (list != null) {
            return new GiftPackageDataModel(taskId, title, desc, actionName, action, cost, status, list);
        } else {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public GiftPackageDataModel(int taskId, String title, String desc, String actionName, String action, int cost, int status, List list, int mask) {
        // For example, mask 6 (bits 2 and 4) keeps the given taskId but sets title and desc to
        // empty strings; a null argument is accepted only where its bit is set, because the main
        // constructor rejects any null left in place.
        this((mask & 1) != 0 ? 0 : taskId,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : desc,
                (mask & 8) != 0 ? "" : actionName,
                (mask & 16) != 0 ? "" : action,
                (mask & 32) != 0 ? 0 : cost,
                (mask & 64) != 0 ? 0 : status,
                (mask & 128) != 0 ? EmptyList.INSTANCE : list);
    }

    public GiftPackageDataModel() {
        // 255 sets all eight bits, giving taskId, cost and status of 0, four empty strings and an
        // empty list; the null arguments are all replaced before the null checks run.
        this(0, null, null, null, null, 0, 0, null, 255);
    }

    public final int getCost() {
        return this.cost;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<GiftPackageRewardModel> getList() {
        return this.list;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getAction() {
        return this.action;
    }

    public final int getTaskId() {
        return this.taskId;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getActionName() {
        return this.actionName;
    }

    /**
     * Checks title, desc, actionName, action and list in that order and throws on the first null;
     * fields are assigned only after every check has passed.
     */
    public GiftPackageDataModel(@Json(name = "task_id") int taskId, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "action_name") String actionName, @Json(name = "action") String action, @Json(name = "cost") int cost, @Json(name = "status") int status, @Json(name = "rewards") List<GiftPackageRewardModel> list) {
        if (title == null) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            throw null;
        } else if (desc == null) {
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            throw null;
        } else if (actionName == null) {
            Intrinsics.checkParameterIsNotNull(actionName, "actionName");
            throw null;
        } else if (action == null) {
            Intrinsics.checkParameterIsNotNull(action, "action");
            throw null;
        } else if (list != null) {
            this.taskId = taskId;
            this.title = title;
            this.desc = desc;
            this.actionName = actionName;
            this.action = action;
            this.cost = cost;
            this.status = status;
            this.list = list;
        } else {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
    }

    @Override
    public String toString() {
        // Produces text such as GiftPackageDataModel(taskId=3, title=..., cost=10, status=0,
        // list=[...]), with the list rendered by its own toString.
        StringBuilder builder = new StringBuilder("GiftPackageDataModel(taskId=");
        builder.append(this.taskId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", actionName=");
        builder.append(this.actionName);
        builder.append(", action=");
        builder.append(this.action);
        builder.append(", cost=");
        builder.append(this.cost);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", list=");
        builder.append(this.list);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // A 31-based chain over the fields in declaration order:
        // ((((((taskId*31+h(title))*31+h(desc))*31+h(actionName))*31+h(action))*31+cost)*31+status)*31+h(list),
        // where a null reference would add 0 and int overflow wraps.
        int result = this.taskId * 31;
        String text = this.title;
        int listHash = 0;
        int hashCode = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.desc;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.actionName;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.action;
        hashCode = (((((hashCode + (text != null ? text.hashCode() : 0)) * 31) + this.cost) * 31) + this.status) * 31;
        List list = this.list;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hashCode + listHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only another GiftPackageDataModel with equal values in all eight fields;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses the value's own equals,
        // so the list compares through List.equals.
        if (this != obj) {
            if (obj instanceof GiftPackageDataModel) {
                GiftPackageDataModel giftPackageDataModel = (GiftPackageDataModel) obj;
                if (this.taskId == giftPackageDataModel.taskId && Intrinsics.areEqual(this.title, giftPackageDataModel.title) && Intrinsics.areEqual(this.desc, giftPackageDataModel.desc) && Intrinsics.areEqual(this.actionName, giftPackageDataModel.actionName) && Intrinsics.areEqual(this.action, giftPackageDataModel.action) && this.cost == giftPackageDataModel.cost && this.status == giftPackageDataModel.status && Intrinsics.areEqual(this.list, giftPackageDataModel.list)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
