/*
 * Holds an integer code and two non-null strings, desc and message, mapped by @Json to the JSON
 * keys code, desc and message. The shorter constructors all route through a masked constructor
 * that replaces the selected arguments with 0 or the empty string. The class defines no equals,
 * hashCode, toString or copy, so two instances compare by identity.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class MessageModel {

    public final int code;

    public final String desc;

    public final String message;

    /**
     * desc and message are checked for null in that order, and a null makes the Intrinsics call
     * throw with the parameter's name. The int code needs no check.
     */
    public MessageModel(@Json(name = "code") int code, @Json(name = "desc") String desc, @Json(name = "message") String message) {
        if (desc == null) {
            Intrinsics.checkNotNullParameter(null, "desc");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
        this.code = code;
        this.desc = desc;
        this.message = message;
    }

    /**
     * Only message is masked here, so a null desc passed to this constructor still throws.
     */
    public MessageModel(int code, String desc) {
        // Bit 4 gives message its default "".
        this(code, desc, null, 4);
    }

    /**
     * Mask 7 = 1 + 2 + 4 defaults all three fields: code becomes 0, and desc and message become
     * "".
     */
    public MessageModel() {
        this(0, null, null, 7);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public MessageModel(int code, String desc, String message, int mask) {
        // The bits follow the parameter order. For example, mask 2 keeps the given code and
        // message and sets desc to "".
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : desc, (mask & 4) != 0 ? "" : message);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getMessage() {
        return this.message;
    }
}
