/*
 * Holds one immutable task entry: a task id, a title, a cost string, an int status and a list of
 * ActCenterTaskRewardModel rewards. ActCenterTaskDataModelJsonAdapter maps it to JSON, with taskId
 * under the key "task_id". The main constructor rejects a null for any reference field. The masked
 * constructor supplies "", 0 and an empty list as defaults, and the no-argument constructor
 * applies all of them. equals, hashCode and toString each cover all five fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ActCenterTaskDataModel {

    /**
     * Kept as a raw int with no range check; it is 0 when the key was absent.
     */
    public final int status;

    /**
     * cost is held as a string, not a number, so any arithmetic on it must parse it first.
     */
    public final String taskId, title, cost;

    /**
     * Stored as the very list passed in, with no copy taken here, so a caller that later changes
     * its list also changes this model.
     */
    public final List<ActCenterTaskRewardModel> rewards;

    public ActCenterTaskDataModel(@Json(name = "task_id") String taskId, String title, String cost, int status, List<ActCenterTaskRewardModel> rewards) {

        // The four reference checks run before any assignment; status is an int and needs no
        // check.
        if (taskId == null) {
            Intrinsics.checkNotNullParameter(null, "taskId");
            throw null;
        }
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        if (cost == null) {
            Intrinsics.checkNotNullParameter(null, "cost");
            throw null;
        }
        if (rewards == null) {
            Intrinsics.checkNotNullParameter(null, "rewards");
            throw null;
        }
        this.taskId = taskId;
        this.title = title;
        this.cost = cost;
        this.status = status;
        this.rewards = rewards;
    }

    /**
     * Returns a new instance built only from the arguments; the receiver is not read.
     */
    public final ActCenterTaskDataModel copy(@Json(name = "task_id") String taskId, String title, String cost, int status, List<ActCenterTaskRewardModel> rewards) {

        if (taskId == null) {
            Intrinsics.checkNotNullParameter(null, "taskId");
            throw null;
        }
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        if (cost == null) {
            Intrinsics.checkNotNullParameter(null, "cost");
            throw null;
        }
        if (rewards == null) {
            Intrinsics.checkNotNullParameter(null, "rewards");
            throw null;
        }
        return new ActCenterTaskDataModel(taskId, title, cost, status, rewards);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ActCenterTaskDataModel(String taskId, String title, String cost, int status, List rewards, int mask) {

        // For example, mask 16 alone keeps the given taskId, title, cost and status but replaces
        // rewards with EmptyList.INSTANCE.
        this((mask & 1) != 0 ? "" : taskId,(mask & 2) != 0 ? "" : title,(mask & 4) != 0 ? "" : cost,
                (mask & 8) != 0 ? 0 : status, (mask & 16) != 0 ? EmptyList.INSTANCE : rewards);
    }

    /**
     * Mask 31 covers all five bits, giving "", "", "", 0 and an empty list.
     */
    public ActCenterTaskDataModel() {
        this(null, null, null, 0, null,31 );
    }

    public final String getCost() {
        return this.cost;
    }

    public final List<ActCenterTaskRewardModel> getRewards() {
        return this.rewards;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActCenterTaskDataModel) {
                ActCenterTaskDataModel actCenterTaskDataModel = (ActCenterTaskDataModel) obj;
                // Strings are compared by value and rewards by the list's own equals, so models
                // whose reward lists are equal element by element match.
                if (Intrinsics.areEqual(this.taskId, actCenterTaskDataModel.taskId) && Intrinsics.areEqual(this.title, actCenterTaskDataModel.title) && Intrinsics.areEqual(this.cost, actCenterTaskDataModel.cost)) {
                    if ((this.status == actCenterTaskDataModel.status) && Intrinsics.areEqual(this.rewards, actCenterTaskDataModel.rewards)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds taskId, title, cost, status and rewards in that order with multiplier 31; a null
        // cost or rewards would add 0, and the result agrees with equals over the same five
        // fields.
        int hashCode = (this.title.hashCode() + (this.taskId.hashCode() * 31)) * 31;
        String str = this.cost;
        int i = (((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.status) * 31;
        List<ActCenterTaskRewardModel> list = this.rewards;
        return i + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActCenterTaskDataModel(taskId=");
        builder.append(this.taskId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", cost=");
        builder.append(this.cost);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", rewards=");
        builder.append(this.rewards);
        builder.append(")");
        return builder.toString();
    }
}
