/*
 * Converts SimpleChapterAudioInfoModel to and from JSON objects with Moshi. fromJson walks the
 * object's keys and matches each against options by index. It decodes values with a shared Int or
 * Long adapter and clears one mask bit per key seen. When all five keys were present it calls the
 * constructor directly. Otherwise it calls the Kotlin default-arguments constructor, found once by
 * reflection and cached in constructorRef, so missing keys take their declared defaults. toJson
 * writes all five keys in a fixed order.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SimpleChapterAudioInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SimpleChapterAudioInfoModel>() {
    /**
     * Order matters here: selectName returns the index of the matched name, and the when branches
     * in fromJson depend on these positions, so adding or moving a key means changing both
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "chapter_id",
            "play_time",
            "size",
            "audio_during",
            "audio_size",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "chapterId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "audioDuring",
        )

    @Volatile
    private var constructorRef: Constructor<SimpleChapterAudioInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SimpleChapterAudioInfoModel)"

    override fun fromJson(reader: JsonReader): SimpleChapterAudioInfoModel {
        // Locals start at 0 rather than null; when a key is missing, its value is still passed to
        // the defaults constructor, which ignores it because that field's mask bit stays set.
        var chapterId: Int? = 0

        var playTime: Int? = 0

        var size: Int? = 0

        var audioDuring: Long? = 0L

        var audioSize: Int? = 0

        // Starts with all bits set, and each key read clears its own bit (1, 2, 4, 8, 16); a key
        // that appears twice clears the same bit again and its last value wins.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this non-null field throws, and the exception
                    // names both the property and the JSON key.
                    chapterId =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "chapterId",
                            "chapter_id",
                            reader,
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    playTime =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "playTime",
                            "play_time",
                            reader,
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    size =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "size",
                            "size",
                            reader,
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    audioDuring =
                        this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "audioDuring",
                            "audio_during",
                            reader,
                        )
                    mask = mask and 8.inv()
                }

                4 -> {
                    audioSize =
                        this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "audioSize",
                            "audio_size",
                            reader,
                        )
                    mask = mask and 16.inv()
                }

                -1 -> {
                    // selectName leaves an unrecognized name unconsumed, so the name and its value
                    // are both skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means exactly the low five bits were cleared, that is, every key was present.
        // Example: reading only chapter_id and size leaves mask 0xfffffffa, so the else branch
        // runs and playTime, audioDuring and audioSize get their default of 0.
        return if (mask == 0xffffffe0.toInt()) {
            SimpleChapterAudioInfoModel(
                chapterId = chapterId!!,
                playTime = playTime!!,
                size = size!!,
                audioDuring = audioDuring!!,
                audioSize = audioSize!!,
            )
        } else {
            // The types list the five properties in declaration order, then the Int mask and the
            // DefaultConstructorMarker that Kotlin's default-arguments constructor takes; any
            // mismatch makes the lookup throw.
            val localConstructor: Constructor<SimpleChapterAudioInfoModel> =
                this.constructorRef ?: SimpleChapterAudioInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                chapterId,
                playTime,
                size,
                audioDuring,
                audioSize,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SimpleChapterAudioInfoModel?,
    ) {
        // Writing a null model is refused; a caller that needs null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("play_time")
        intAdapter.toJson(writer, value.playTime)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("audio_during")
        longAdapter.toJson(writer, value.audioDuring)
        writer.name("audio_size")
        intAdapter.toJson(writer, value.audioSize)
        writer.endObject()
    }
}
