/*
 * Converts BookAudioSupportModel to and from a JSON object whose one key, status, holds the
 * support flag. fromJson walks the keys and records in a bit mask whether the defaulted parameter
 * was read. It then calls either the plain constructor or a cached defaults constructor. toJson
 * always writes status.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookAudioSupportModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookAudioSupportModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "support")

    /**
     * Looked up on the first fromJson call that lacks status and reused after that; it is volatile
     * so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<BookAudioSupportModel>? = null

    override fun fromJson(reader: JsonReader): BookAudioSupportModel {
        var support: Boolean? = false
        reader.beginObject()
        // A set bit marks a defaulted parameter that has not been read yet; -1 starts with every
        // bit set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for status throws here; it does not fall back to the default.
                    support = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("support",
                            "status", reader)
                    // Clears bit 0, so reading status turns -1 into 0xfffffffe (-2).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":true,"x":1} skips x and leaves the mask at -2, so it takes this
        // branch. {} keeps the mask at -1, so the defaults constructor sees bit 0 set and uses the
        // class default, not the false placeholder.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BookAudioSupportModel(
                support = support!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookAudioSupportModel> =
                this.constructorRef ?:
                (BookAudioSupportModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            localConstructor.newInstance(
                support,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookAudioSupportModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value.support)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BookAudioSupportModel").append(')') }
}
