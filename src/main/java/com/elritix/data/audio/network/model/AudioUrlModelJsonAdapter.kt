/*
 * Maps AudioUrlModel to and from a JSON object whose only key is "default", read and written with
 * Moshi's String adapter. A present key leads to the primary constructor. A missing key goes
 * through the cached reflective default-argument constructor, so url keeps its declared default.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioUrlModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioUrlModel>() {

    private val options = JsonReader.Options.of("default")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "default",
    )

    @Volatile
    private var constructorRef: Constructor<AudioUrlModel>? = null

    override fun fromJson(reader: JsonReader): AudioUrlModel {
        // Stays null when the key is absent; the default-argument constructor then ignores it
        // because bit 0 of the mask is still set.
        var url: String? = null
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val v = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default", "default", reader)
                    url = v
                    mask = 0xffff_fffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xffff_fffe.toInt()) {
            return AudioUrlModel(url = url as String)
        }
        val localConstructor: Constructor<AudioUrlModel> = this.constructorRef
            ?: AudioUrlModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            url,
            mask,
            null,
        )
    }

    /**
     * Always emits the "default" key, and refuses a null model rather than writing it as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: AudioUrlModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioUrlModel)"
}
