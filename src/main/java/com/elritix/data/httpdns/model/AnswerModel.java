/*
 * Holds one record of four fields (name, type, TTL and data) as an immutable value with Kotlin
 * data-class style copy, equality, hashing and text form. The Moshi annotations bind each
 * constructor parameter to a JSON key, so the ttl field comes from the upper-case key "TTL". The
 * mask constructor supplies the defaults that the JSON adapter uses for keys missing from the
 * input.
 */
package com.elritix.data.httpdns.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AnswerModel {

    public final String name;

    public final int type;

    public final int ttl;

    public final String data;

    /**
     * Throws through the Kotlin null check before any field is set if name or data is null; type
     * and ttl get no range check.
     */
    public AnswerModel(@Json(name = "name") String name,
                       @Json(name = "type") int type,
                       @Json(name = "TTL") int ttl,
                       @Json(name = "data") String data) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.name = name;
        this.type = type;
        this.ttl = ttl;
        this.data = data;
    }

    public final AnswerModel copy(@Json(name = "name") String name,
                                  @Json(name = "type") int type,
                                  @Json(name = "TTL") int ttl,
                                  @Json(name = "data") String data) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(data, "data");
        return new AnswerModel(name, type, ttl, data);
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final int getTtl() {
        return this.ttl;
    }

    public final String getData() {
        return this.data;
    }

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, so every argument is replaced and the result has name "",
     * type -1, ttl 0 and data "".
     */
    public AnswerModel() {
        this(null,0, 0, null, 15);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AnswerModel(String name, int type, int ttl, String data, int mask) {
        // Defaults are applied before the checking constructor runs, so a null name or data gets
        // through only when its bit is set; note that type defaults to -1, not 0.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? -1 : type, (mask & 4) != 0 ? 0 : ttl,
                (mask & 8) != 0 ? "" : data);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerModel) {
                AnswerModel model = (AnswerModel) other;
                if (Intrinsics.areEqual(this.name, model.name) && this.type == model.type && this.ttl == model.ttl && Intrinsics.areEqual(this.data, model.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.name;
        // Folds the fields in declaration order with multiplier 31; for the all-defaults instance
        // this gives ((0*31 + -1)*31 + 0)*31 + 0 = -961.
        int result = (((value != null ? value.hashCode() : 0) * 31 + this.type) * 31 + this.ttl) * 31;
        value = this.data;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AnswerModel(name=" + this.name + ", type=" + this.type + ", TTL=" + this.ttl + ", data=" + this.data + ")";
    }
}
