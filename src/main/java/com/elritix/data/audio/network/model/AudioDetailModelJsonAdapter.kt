/*
 * Reads and writes AudioDetailModel as JSON through Moshi. fromJson records which of the three
 * keys appeared in a bitmask. It builds the model directly when all three appear, and otherwise
 * through a cached default-argument constructor. audio_url is handed to the adapter Moshi supplies
 * for AudioUrlModel, while both Int fields share one adapter.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AudioDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioDetailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("audio_url",
        "audio_during", "audio_size")

    private val nullableAudioUrlModelAdapter: JsonAdapter<AudioUrlModel?> =
        moshi.adapter(AudioUrlModel::class.java, emptySet(), "audioUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "audioDuring")

    @Volatile
    private var constructorRef: Constructor<AudioDetailModel>? = null

    override fun fromJson(reader: JsonReader): AudioDetailModel {
        var audioUrl: AudioUrlModel? = null
        var audioDuring: Int? = 0
        var audioSize: Int? = 0
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // audioUrl is nullable, so a JSON null is accepted without a check and still
                    // clears bit 0x1, leaving audioUrl null.
                    audioUrl = nullableAudioUrlModelAdapter.fromJson(reader)
                    mask = mask and  0x1.inv()
                }
                1 -> {
                    // Unlike audio_url, a JSON null here throws instead of using the default 0.
                    audioDuring = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("audioDuring", "audio_during", reader)
                    mask = mask and  0x2.inv()
                }
                2 -> {
                    audioSize = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("audioSize", "audio_size", reader)
                    mask = mask and  0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0x1, 0x2 and 0x4 cleared, meaning all three keys were read.
        // Example: {"audio_during":30} gives mask 0xfffffffd, so the else branch fills audioUrl
        // with null and audioSize with 0.
        return if (mask == 0xfffffff8.toInt()) {
            AudioDetailModel(
                audioUrl = audioUrl,
                audioDuring = audioDuring!!,
                audioSize = audioSize!!
            )
        } else {
            // The parameter types are AudioUrlModel, the two Int properties, an Int mask and the
            // marker; bits still set in mask select the declared defaults.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AudioDetailModel> =
                this.constructorRef ?: AudioDetailModel::class.java.getDeclaredConstructor(AudioUrlModel::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(audioUrl, audioDuring, audioSize, mask, null)
        }
    }

    /**
     * A null model is rejected; otherwise all three keys are written in options order, defaults
     * included.
     */
    override fun toJson(writer: JsonWriter, value: AudioDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audio_url")
        nullableAudioUrlModelAdapter.toJson(writer, value.audioUrl)
        writer.name("audio_during")
        intAdapter.toJson(writer, value.audioDuring)
        writer.name("audio_size")
        intAdapter.toJson(writer, value.audioSize)
        writer.endObject()
    }

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(AudioDetailModel)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AudioDetailModel").append(')')
    }
}
