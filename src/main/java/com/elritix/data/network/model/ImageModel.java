/*
 * Wraps a single non-null string that maps to the JSON key "vert" and defaults to the empty
 * string. The matching adapter builds the default instance and then calls copy to put in the
 * parsed value. equals, hashCode and toString all depend only on that one field.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ImageModel {

    public final String vert;

    public ImageModel(@Json(name = "vert") String vert) {
        if (vert == null) {
            Intrinsics.checkNotNullParameter(null, "vert");
            throw null;
        }
        this.vert = vert;
    }

    /**
     * Ignores this instance's field and returns a new instance holding only the argument. A null
     * argument throws, naming "vert".
     */
    public final ImageModel copy(@Json(name = "vert") String vert) {
        if (vert == null) {
            Intrinsics.checkNotNullParameter(null, "vert");
            throw null;
        }
        return new ImageModel(vert);
    }

    public final String getVert() {
        return this.vert;
    }

    /**
     * The no-argument form is the same as passing the empty string.
     */
    public ImageModel() {
        this("");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageModel) {
                if (Intrinsics.areEqual(this.vert, ((ImageModel) obj).vert)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * The result equals vert's own hash, so the default instance hashes to 0.
     */
    @Override
    public int hashCode() {
        String vert = this.vert;
        return vert != null ? vert.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ImageModel(vert=").append(this.vert).append(")").toString();
    }
}
