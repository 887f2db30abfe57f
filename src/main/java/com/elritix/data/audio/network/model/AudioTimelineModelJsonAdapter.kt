/*
 * Converts AudioTimelineModel to and from a JSON object with the single key "timeLines", using
 * Moshi's IntArray adapter. When the key is missing, fromJson builds the object through the
 * reflected default-argument constructor, so the model's empty-array default applies.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioTimelineModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioTimelineModel>() {

    private val options = JsonReader.Options.of("timeLines")

    private val intArrayAdapter = moshi.adapter<IntArray>(
        IntArray::class.java,
        emptySet(),
        "timeLines",
    )

    @Volatile
    private var constructorRef: Constructor<AudioTimelineModel>? = null

    override fun fromJson(reader: JsonReader): AudioTimelineModel {
        var timeLines: IntArray? = null
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val v = intArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeLines", "timeLines", reader)
                    timeLines = v
                    // Setting the whole mask instead of clearing one bit gives the same result
                    // here, because only bit 0 is used. A JSON null throws before this point.
                    mask = 0xffff_fffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Key present: the mask is 0xfffffffe and the primary constructor gets the parsed array.
        if (mask == 0xffff_fffe.toInt()) {
            return AudioTimelineModel(timeLines = timeLines as IntArray)
        }
        val localConstructor: Constructor<AudioTimelineModel> = this.constructorRef
            ?: AudioTimelineModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Key absent: the mask stays 0xffffffff, so bit 0 tells the constructor to ignore the null
        // timeLines and use intArrayOf().
        return localConstructor.newInstance(
            timeLines,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioTimelineModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeLines")
        intArrayAdapter.toJson(writer, value.timeLines)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioTimelineModel)"
}
