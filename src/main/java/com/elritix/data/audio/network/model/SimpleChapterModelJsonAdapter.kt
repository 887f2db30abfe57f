/*
 * Converts SimpleChapterModel to and from JSON with Moshi. The nested video_info and audio_info
 * objects go to adapters for those model types, taken from the same Moshi instance. fromJson reads
 * keys in any order, clears one mask bit per recognized key and skips the rest. With all seven
 * keys present it builds the model directly; otherwise a cached, reflectively found
 * default-arguments constructor fills absent fields from their declared defaults. toJson writes
 * all seven keys every time.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {
    /**
     * Indexes 0 to 6 here map to the when branches and to mask bits 1 through 64, so they must
     * stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "vip",
        "price",
        "utime",
        "video_info",
        "audio_info"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Unlike the Int and String fields, these adapters accept a JSON null and store it as null
     * instead of throwing.
     */
    private val nullableSimpleChapterVideoInfoModelAdapter: JsonAdapter<SimpleChapterVideoInfoModel?> =
        moshi.adapter(SimpleChapterVideoInfoModel::class.java, emptySet(), "videoInfo")

    private val nullableSimpleChapterAudioInfoModelAdapter: JsonAdapter<SimpleChapterAudioInfoModel?> =
        moshi.adapter(SimpleChapterAudioInfoModel::class.java, emptySet(), "audioInfo")

    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SimpleChapterModel)"

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        var id: Int? = 0

        // title starts as null; if its key is absent, that null goes to the defaults constructor,
        // which substitutes the empty-string default because bit 2 is still set.
        var title: String? = null

        var vip: Int? = 0

        var price: Int? = 0

        var utime: Int? = 0

        var videoInfo: SimpleChapterVideoInfoModel? = null

        var audioInfo: SimpleChapterAudioInfoModel? = null

        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A title key that is present but null throws rather than falling back to the
                    // empty-string default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    utime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hash",
                        "utime",
                        reader
                    )
                    mask = mask and 16.inv()
                }

                5 -> {
                    videoInfo = nullableSimpleChapterVideoInfoModelAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    audioInfo = nullableSimpleChapterAudioInfoModelAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with bits 1 through 64 cleared. Example: JSON holding only id and title
        // leaves mask 0xfffffffc, so vip, price, utime, videoInfo and audioInfo take their
        // defaults.
        return if (mask == 0xffffff80.toInt()) {
            SimpleChapterModel(
                id = id!!,
                title = title!!,
                vip = vip!!,
                price = price!!,
                utime = utime!!,
                videoInfo = videoInfo,
                audioInfo = audioInfo
            )
        } else {
            // The types must list the seven properties in declaration order, followed by the Int
            // mask and the marker type; otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<SimpleChapterModel> =
                constructorRef ?: SimpleChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    SimpleChapterVideoInfoModel::class.java,
                    SimpleChapterAudioInfoModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Values for defaulted parameters are passed but ignored, and the final null fills the
            // marker slot.
            localConstructor.newInstance(
                id,
                title,
                vip,
                price,
                utime,
                videoInfo,
                audioInfo,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SimpleChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every field is written each time.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("utime")
        intAdapter.toJson(writer, value.utime)
        writer.name("video_info")
        nullableSimpleChapterVideoInfoModelAdapter.toJson(writer, value.videoInfo)
        writer.name("audio_info")
        nullableSimpleChapterAudioInfoModelAdapter.toJson(writer, value.audioInfo)
        writer.endObject()
    }
}
