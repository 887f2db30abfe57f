/*
 * Converts SimpleChapterVideoInfoModel to and from a JSON object with the keys video_id, book_id,
 * chapter_id and video_cover. When reading, each key is matched against a prebuilt options table,
 * and its value is parsed with a shared Int or String adapter. An explicit JSON null is rejected,
 * and one bit of a mask is cleared for each key found. If all four keys were present, the
 * constructor is called directly; otherwise a cached reflective constructor receives the mask, so
 * the model's own defaults fill the absent fields. Writing always emits all four keys in that
 * order.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SimpleChapterVideoInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SimpleChapterVideoInfoModel>() {
    /**
     * selectName returns the index of the matched name, so this order must match the when branches
     * in fromJson: 0 video_id, 1 book_id, 2 chapter_id, 3 video_cover.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "video_id", "book_id", "chapter_id",
            "video_cover",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(),
            "videoId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "videoCover",
        )

    @Volatile
    private var constructorRef: Constructor<SimpleChapterVideoInfoModel>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SimpleChapterVideoInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleChapterVideoInfoModel {
        var videoId: Int? = 0
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var videoCover: String? = null
        // Starts with every bit set; each key found clears its bit, 0 to 3 in options order. For
        // example, video_id plus video_cover leaves 0xfffffff6.
        var mask: Int = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    videoId = intAdapter.fromJson(reader)
                    if (videoId == null) {
                        throw Util.unexpectedNull("videoId", "video_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    videoCover = stringAdapter.fromJson(reader)
                    if (videoCover == null) {
                        throw Util.unexpectedNull("videoCover", "video_cover", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when all four low bits were cleared, so the non-null
        // assertions below cannot fail.
        return if (mask == 0xfffffff0.toInt()) {
            SimpleChapterVideoInfoModel(
                videoId = videoId!!,
                bookId = bookId!!,
                chapterId = chapterId!!,
                videoCover = videoCover as String,
            )
        } else {
            // Kotlin's default-arguments constructor takes the four values, then the mask, where a
            // set bit means the declared default is used for that parameter, then the marker. The
            // 0 or null placeholders for missing keys are ignored because their bits are still
            // set.
            val localConstructor: Constructor<SimpleChapterVideoInfoModel> =
                this.constructorRef ?: SimpleChapterVideoInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                videoId, bookId, chapterId, videoCover,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SimpleChapterVideoInfoModel?) {
        // Null models are refused here; nullable values must be written through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video_id")
        intAdapter.toJson(writer, value.videoId)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("video_cover")
        stringAdapter.toJson(writer, value.videoCover)
        writer.endObject()
    }
}
