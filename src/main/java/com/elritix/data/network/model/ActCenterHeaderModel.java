/*
 * Holds one immutable record of an id, a name, a start time, an end time and a background string.
 * ActCenterHeaderModelJsonAdapter reads it from JSON and writes it back under the keys "id",
 * "name", "start_time", "end_time" and "background". Every constructor path ends in the
 * five-argument constructor, which rejects a null string, so a finished instance never holds a
 * null string field. The masked constructor supplies "" and 0 as defaults, and equals, hashCode
 * and toString all cover the same five fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ActCenterHeaderModel {

    /**
     * Set once by the main constructor and never null after it returns; the adapter fills a
     * missing key with "".
     */
    public final String id, name, background;
    /**
     * No unit is fixed here: the values are kept exactly as read, and 0 stands in when the key was
     * absent.
     */
    public final long startTime, endTime;

    public ActCenterHeaderModel(String id, String name, @Json(name = "start_time") long startTime, @Json(name = "end_time") long endTime, String background) {
        // All null checks run before any field is assigned, so a null string makes the call throw
        // and no partly filled object escapes.
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        if (background == null) {
            Intrinsics.checkNotNullParameter(null, "background");
            throw null;
        }

        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.background = background;
    }

    /**
     * Builds a fresh instance and leaves this one unchanged; the receiver's own fields are never
     * read, so every value must be passed in.
     */
    public final ActCenterHeaderModel copy(String id, String name, @Json(name = "start_time") long startTime, @Json(name = "end_time") long endTime, String background) {

        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        if (background == null) {
            Intrinsics.checkNotNullParameter(null, "background");
            throw null;
        }
        return new ActCenterHeaderModel(id, name, startTime, endTime, background);
    }

    /**
     * Mask 31 sets all five bits, which gives id, name and background the value "" and both times
     * 0.
     */
    public ActCenterHeaderModel() {
        this(null, null, 0, 0, null,31);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ActCenterHeaderModel(String id, String name, long startTime, long endTime, String background, int mask) {
        // For example, mask 5 (bits 1 and 4) replaces id with "" and startTime with 0, while name,
        // endTime and background pass through and still face the null checks.
        this((mask & 1) != 0 ? "" : id,(mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? 0 : startTime, (mask & 8) != 0 ? 0 : endTime, (mask & 16) != 0 ? "" : background);
    }

    public final String getBackground() {
        return this.background;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity test returns true at once; otherwise obj must be this class and match on
        // all five fields.
        if (this != obj) {
            if (obj instanceof ActCenterHeaderModel) {
                ActCenterHeaderModel actCenterHeaderModel = (ActCenterHeaderModel) obj;
                if (Intrinsics.areEqual(this.id, actCenterHeaderModel.id) && Intrinsics.areEqual(this.name, actCenterHeaderModel.name)) {
                    if (this.startTime == actCenterHeaderModel.startTime) {
                        if ((this.endTime == actCenterHeaderModel.endTime) && Intrinsics.areEqual(this.background, actCenterHeaderModel.background)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order id, name, startTime, endTime, background with multiplier
        // 31, so instances that are equal under equals hash alike.
        int hashCode = (this.name.hashCode() + (this.id.hashCode() * 31)) * 31;
        long j = this.startTime;
        // A long becomes an int by XOR of its high and low halves: startTime 1 gives 1, and
        // 4294967296 (2^32) also gives 1.
        int i = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.endTime;
        return this.background.hashCode() + ((i + ((int) (j2 ^ (j2 >>> 32)))) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActCenterHeaderModel(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", background=");
        builder.append(this.background);
        builder.append(")");
        return builder.toString();
    }
}
