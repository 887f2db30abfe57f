/*
 * Pairs an optional header with a required list of task entries; ActCenterTaskModelJsonAdapter
 * reads and writes them under "header" and "data". Only data is checked for null, and equals,
 * hashCode and toString all allow for a null header.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * With no masked or no-argument constructor, the adapter supplies the default data list itself.
 */
@JsonClass(generateAdapter = true)
public final class ActCenterTaskModel {
    public final ActCenterHeaderModel header;
    public final List<ActCenterTaskDataModel> data;

    public ActCenterTaskModel(ActCenterHeaderModel actCenterHeaderModel, List<ActCenterTaskDataModel> list) {
        // Only data must be non-null; a null header is stored as given.
        if (list != null) {
            this.header = actCenterHeaderModel;
            this.data = list;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    /**
     * Builds a new instance from the arguments alone, with the same null rule for data.
     */
    public final ActCenterTaskModel copy(ActCenterHeaderModel actCenterHeaderModel, List<ActCenterTaskDataModel> list) {
        if (list != null) {
            return new ActCenterTaskModel(actCenterHeaderModel, list);
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActCenterTaskModel) {
                ActCenterTaskModel actCenterTaskModel = (ActCenterTaskModel) obj;
                return Intrinsics.areEqual(this.header, actCenterTaskModel.header) && Intrinsics.areEqual(this.data, actCenterTaskModel.data);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ActCenterHeaderModel actCenterHeaderModel = this.header;
        // A null header contributes 0, so models with no header still hash consistently with
        // equals.
        int hashCode = (actCenterHeaderModel != null ? actCenterHeaderModel.hashCode() : 0) * 31;
        List<ActCenterTaskDataModel> list = this.data;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActCenterTaskModel(header=");
        builder.append(this.header);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(")");
        return builder.toString();
    }
}
